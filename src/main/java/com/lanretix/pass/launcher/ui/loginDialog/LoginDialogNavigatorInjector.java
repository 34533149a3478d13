package com.lanretix.pass.launcher.ui.loginDialog;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Keeps a Navigator provider and offers a static setter for the login dialog fragment's navigator
 * field.
 */
public final class LoginDialogNavigatorInjector {
  private final javax.inject.Provider navigatorProvider;

  public LoginDialogNavigatorInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns the Navigator directly, storing whatever value is passed.
   */
  public static void injectNavigator(LoginDialogFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
