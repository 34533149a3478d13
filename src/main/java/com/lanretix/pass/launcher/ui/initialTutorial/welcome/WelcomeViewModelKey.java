/*
 * Gives the welcome page view model's fully qualified class name as a string key; it cannot be
 * instantiated.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

public final class WelcomeViewModelKey {
  private WelcomeViewModelKey() {
  }

  public static String viewModelClassName() {
    return "com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel";
  }
}
