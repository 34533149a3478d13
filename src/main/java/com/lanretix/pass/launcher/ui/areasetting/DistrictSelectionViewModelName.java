package com.lanretix.pass.launcher.ui.areasetting;

/**
 * Stores the fully qualified class name of the ViewModel.
 */
public final class DistrictSelectionViewModelName {
  private DistrictSelectionViewModelName() {
  }

  public static String className() {
    // Must stay identical to the ViewModel's fully qualified name when it moves.
    return "com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel";
  }
}
