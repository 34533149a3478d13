/*
 * Supplies the fully qualified class name of the push-permission page view model as a constant
 * string for the tutorial screen.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission;

public final class InitialTutorialPushPermissionViewModelName {
  private InitialTutorialPushPermissionViewModelName() {}

  public static String getClassName() {
    return "com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel";
  }
}
