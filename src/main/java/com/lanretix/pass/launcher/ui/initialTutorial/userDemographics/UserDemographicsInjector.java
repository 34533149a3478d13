/*
 * Member injection entry point that the component for the demographics page fragment implements.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

public interface UserDemographicsInjector {
  void inject(InitialTutorialUserDemographicsPageFragment fragment);
}
