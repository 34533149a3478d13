/*
 * Keeps a Navigator provider and offers a static setter that writes a Navigator straight into the
 * demographics fragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class UserDemographicsNavigatorInjector {
  private final javax.inject.Provider navigatorProvider;

  public UserDemographicsNavigatorInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static, so the caller supplies both the fragment and the Navigator, and the value is stored as
   * given.
   */
  public static void injectNavigator(InitialTutorialUserDemographicsPageFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
