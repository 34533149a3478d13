/*
 * Keeps the navigator provider it is handed, and offers a static helper that writes a Navigator
 * into a push-permission page fragment's navigator field.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

import com.lanretix.pass.launcher.util.navigation.Navigator;

import javax.inject.Provider;

public final class InitialTutorialPushPermissionMembersInjector {
  private final Provider navigatorProvider;

  public InitialTutorialPushPermissionMembersInjector(Provider navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(InitialTutorialPushPermissionPageFragment instance,
      Navigator navigator) {
    // Assigns without any check, so passing null leaves the field null.
    instance.navigator = navigator;
  }
}
