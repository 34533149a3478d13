/*
 * Gives the fully qualified ViewModel class name that is used as its key.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting;

public final class VideoAutoPlaySettingViewModelClassName {
  public static String name() {
    return "com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel";
  }

  private VideoAutoPlaySettingViewModelClassName() {
  }
}
