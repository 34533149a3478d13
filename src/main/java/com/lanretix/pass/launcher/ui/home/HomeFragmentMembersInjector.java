package com.lanretix.pass.launcher.ui.home;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import zf.a_2;

public final class HomeFragmentMembersInjector {
  private final a_2 navigatorProvider;

  public HomeFragmentMembersInjector(a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the field directly, so navigator must stay non-private; it replaces any previous
   * value.
   */
  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
