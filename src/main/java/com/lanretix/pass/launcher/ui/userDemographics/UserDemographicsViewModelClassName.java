/*
 * Supplies the fully qualified ViewModel class name used as its key.
 */
package com.lanretix.pass.launcher.ui.userDemographics;

public final class UserDemographicsViewModelClassName {
  public static String name() {
    return "com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel";
  }

  /**
   * Private so the class is used only through its static method.
   */
  private UserDemographicsViewModelClassName() {
  }
}
