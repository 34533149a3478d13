/*
 * Holds the navigator provider it is given, and provides a static helper that assigns a Navigator
 * to a login page fragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class InitialTutorialLoginMembersInjector {
  private final Provider navigatorProvider;

  public InitialTutorialLoginMembersInjector(Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(InitialTutorialLoginPageFragment instance,
      Navigator navigator) {
    // Direct assignment with no checks, so a null navigator is stored as it is.
    instance.navigator = navigator;
  }
}
