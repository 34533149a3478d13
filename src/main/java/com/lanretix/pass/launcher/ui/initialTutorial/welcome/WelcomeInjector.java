/*
 * Member injection entry point used for the welcome page fragment.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

public interface WelcomeInjector {
  void inject(InitialTutorialWelcomePageFragment fragment);
}
