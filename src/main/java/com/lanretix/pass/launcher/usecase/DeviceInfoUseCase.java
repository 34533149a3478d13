/*
 * Returns the carrier name and the locale tag as strings.
 */
package com.lanretix.pass.launcher.usecase;

public interface DeviceInfoUseCase {
    String getCarrierName();

    String getLocaleTag();
}
