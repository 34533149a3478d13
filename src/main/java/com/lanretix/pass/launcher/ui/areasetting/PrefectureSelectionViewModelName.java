package com.lanretix.pass.launcher.ui.areasetting;

/**
 * Stores the fully qualified class name of the ViewModel.
 */
public final class PrefectureSelectionViewModelName {
  private PrefectureSelectionViewModelName() {
  }

  public static String className() {
    // Must equal the ViewModel's fully qualified name; renaming that class requires updating this.
    return "com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel";
  }
}
