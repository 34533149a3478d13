/*
 * Keeps a Navigator provider and offers a static helper that writes a Navigator straight into a
 * DebugJwtFragment's field.
 */
package com.lanretix.pass.launcher.ui.debug.jwt;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class DebugJwtMembersInjector {
  private final Provider<Navigator> navigatorProvider;

  public DebugJwtMembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(DebugJwtFragment instance, Navigator navigator) {
    // Assigned exactly as given, with no null check.
    instance.navigator = navigator;
  }
}
