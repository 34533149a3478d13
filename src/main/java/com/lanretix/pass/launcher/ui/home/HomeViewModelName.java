package com.lanretix.pass.launcher.ui.home;

public final class HomeViewModelName {
  private HomeViewModelName() {}

  /**
   * This literal string does not follow a rename of the view model class.
   */
  public static String getClassName() {
    return "com.lanretix.pass.launcher.ui.home.HomeViewModel";
  }
}
