package com.lanretix.pass.launcher.ui.fontSize;

public final class FontSizeSettingViewModelClassName {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getViewModelClassName() {
    // This is a literal, so renaming or moving the view model class leaves it unchanged.
    return "com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel";
  }

  private FontSizeSettingViewModelClassName() {
  }
}
