package com.lanretix.pass.launcher.ui.optOutSetting;

public final class AdTargetingSettingViewModelClassName {
  private AdTargetingSettingViewModelClassName() {}

  /** Returns the class name associated with the {@link com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingViewModel}. */
  public static String getClassName() {
    // Must equal the view model's fully qualified name. A class rename won't update it.
    return "com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingViewModel";
  }
}
