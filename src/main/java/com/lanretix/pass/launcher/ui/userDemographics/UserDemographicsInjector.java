package com.lanretix.pass.launcher.ui.userDemographics;

/**
 * Injector entry point for {@link UserDemographicsFragment}.
 */
public interface UserDemographicsInjector {
  /**
   * Called once per fragment instance from UserDemographicsHiltFragment.injectOnce.
   */
  void inject(UserDemographicsFragment fragment);
}
