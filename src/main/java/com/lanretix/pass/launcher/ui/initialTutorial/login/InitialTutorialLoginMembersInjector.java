package com.lanretix.pass.launcher.ui.initialTutorial.login;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import zf.a_2;

public final class InitialTutorialLoginMembersInjector {
  private final a_2 navigatorProvider;

  public InitialTutorialLoginMembersInjector(a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly, so navigator has to stay non-private, and any earlier value is
   * replaced.
   */
  public static void injectNavigator(InitialTutorialLoginPageFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
