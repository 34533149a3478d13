/*
 * Supplies the fully qualified class name of the tutorial login page view model as a fixed string.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login;

public final class InitialTutorialLoginViewModelName {
  private InitialTutorialLoginViewModelName() {}

  public static String getClassName() {
    return "com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel";
  }
}
