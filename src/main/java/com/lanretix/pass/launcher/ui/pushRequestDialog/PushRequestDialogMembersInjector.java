/*
 * Keeps a navigator provider and a static setter that writes the navigator field of a
 * PushRequestDialogFragment.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class PushRequestDialogMembersInjector {
  private final Provider navigatorProvider;

  public PushRequestDialogMembersInjector(
      Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectNavigator(PushRequestDialogFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
