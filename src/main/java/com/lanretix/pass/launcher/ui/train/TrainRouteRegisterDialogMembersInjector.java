package com.lanretix.pass.launcher.ui.train;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Assigns a navigator to a TrainRouteRegisterDialogFragment via a static method; the constructor
 * only holds the provider.
 */
public final class TrainRouteRegisterDialogMembersInjector {
  private final javax.inject.Provider navigatorProvider;

  public TrainRouteRegisterDialogMembersInjector(javax.inject.Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(TrainRouteRegisterDialogFragment instance, Navigator navigator) {
    // Direct assignment, so the target field must stay package-visible.
    instance.navigator = navigator;
  }
}
