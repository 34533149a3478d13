package com.lanretix.pass.launcher.ui.userGuide;

/**
 * Injector entry point for {@link UserGuideFragment}.
 */
public interface UserGuideInjector {
  /**
   * Called once per fragment instance from UserGuideHiltFragment.injectOnce.
   */
  void inject(UserGuideFragment fragment);
}
