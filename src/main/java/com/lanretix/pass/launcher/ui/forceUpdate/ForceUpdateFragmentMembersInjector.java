/*
 * Keeps the navigator provider it is given, and offers a static helper that writes a Navigator
 * straight into a ForceUpdateFragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.forceupdate;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class ForceUpdateFragmentMembersInjector {
  private final Provider navigatorProvider;

  public ForceUpdateFragmentMembersInjector(Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(ForceUpdateFragment instance, Navigator navigator) {
    // Plain assignment with no check, so a null navigator is stored as is.
    instance.navigator = navigator;
  }
}
