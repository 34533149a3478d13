/*
 * Returns the current region as a string through one getter.
 */
package com.lanretix.pass.launcher.usecase;

public interface RegionUseCase {
    String getRegion();
}
