/*
 * Stores a Navigator provider and exposes a static helper that sets a Navigator directly on a
 * MaintenanceFragment's field.
 */
package com.lanretix.pass.launcher.ui.error;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class MaintenanceMembersInjector {
  private final Provider<Navigator> navigatorProvider;

  public MaintenanceMembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(MaintenanceFragment instance, Navigator navigator) {
    // The value is written as passed, null included.
    instance.navigator = navigator;
  }
}
