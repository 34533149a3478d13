/*
 * Holds a Navigator provider and exposes a static setter that assigns a Navigator to the welcome
 * fragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class WelcomeNavigatorInjector {
  private final javax.inject.Provider navigatorProvider;

  public WelcomeNavigatorInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the given Navigator directly into the fragment field, with no provider lookup.
   */
  public static void injectNavigator(InitialTutorialWelcomePageFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
