/*
 * Holds a Navigator provider and offers a static setter for the menu fragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.menu;

import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class MenuNavigatorInjector {
  private final javax.inject.Provider navigatorProvider;

  public MenuNavigatorInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the Navigator straight into the field, with no provider lookup.
   */
  public static void injectNavigator(MenuFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
