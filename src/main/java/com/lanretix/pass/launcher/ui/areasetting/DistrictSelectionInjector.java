/*
 * Declares the single method that injects a DistrictSelectionFragment's dependencies.
 */
package com.lanretix.pass.launcher.ui.areasetting;

public interface DistrictSelectionInjector {
  void inject(DistrictSelectionFragment fragment);
}
