package com.lanretix.pass.launcher.ui.areasetting;

/**
 * Stores the fully qualified class name of the ViewModel.
 */
public final class CitySelectionViewModelName {
  private CitySelectionViewModelName() {
  }

  public static String className() {
    // Has to match the ViewModel's package and class name exactly; update both together.
    return "com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel";
  }
}
