package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class UserDemographicsNavigatorInjector {
  private final zf.a_2 navigatorProvider;

  public UserDemographicsNavigatorInjector(zf.a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static, and writes the field directly, so navigator must stay reachable from this package.
   */
  public static void injectNavigator(InitialTutorialUserDemographicsPageFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
