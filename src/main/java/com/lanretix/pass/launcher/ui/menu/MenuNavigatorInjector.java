package com.lanretix.pass.launcher.ui.menu;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class MenuNavigatorInjector {
  private final zf.a_2 navigatorProvider;

  public MenuNavigatorInjector(zf.a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Sets navigator directly, so the field needs package access.
   */
  public static void injectNavigator(MenuFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
