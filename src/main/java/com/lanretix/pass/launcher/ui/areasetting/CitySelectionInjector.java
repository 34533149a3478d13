/*
 * Declares the single method that injects a CitySelectionFragment's dependencies.
 */
package com.lanretix.pass.launcher.ui.areasetting;

public interface CitySelectionInjector {
  void inject(CitySelectionFragment fragment);
}
