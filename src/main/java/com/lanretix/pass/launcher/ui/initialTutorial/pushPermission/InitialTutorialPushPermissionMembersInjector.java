package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import zf.a_2;

public final class InitialTutorialPushPermissionMembersInjector {
  private final a_2 navigatorProvider;

  public InitialTutorialPushPermissionMembersInjector(a_2 navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes the field directly, so navigator must remain non-private; any earlier value is
   * overwritten.
   */
  public static void injectNavigator(InitialTutorialPushPermissionPageFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
