package com.lanretix.pass.launcher.ui.home;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector {
  private final Provider navigatorProvider;

  public HomeFragmentMembersInjector(Provider navigatorProvider) {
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
