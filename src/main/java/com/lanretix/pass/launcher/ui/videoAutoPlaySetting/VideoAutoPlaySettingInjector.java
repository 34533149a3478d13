package com.lanretix.pass.launcher.ui.videoAutoPlaySetting;

/**
 * Injector entry point for {@link VideoAutoPlaySettingFragment}.
 */
public interface VideoAutoPlaySettingInjector {
  /**
   * Called once per fragment instance from VideoAutoPlaySettingHiltFragment.injectOnce.
   */
  void inject(VideoAutoPlaySettingFragment fragment);
}
