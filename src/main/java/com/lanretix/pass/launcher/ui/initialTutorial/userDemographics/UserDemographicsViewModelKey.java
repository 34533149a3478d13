/*
 * Supplies the demographics page view model's fully qualified class name as a string; the private
 * constructor blocks instances.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics;

public final class UserDemographicsViewModelKey {
  private UserDemographicsViewModelKey() {
  }

  public static String viewModelClassName() {
    return "com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel";
  }
}
