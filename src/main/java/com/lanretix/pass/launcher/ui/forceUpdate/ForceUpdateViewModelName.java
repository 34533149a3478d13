/*
 * Supplies the fully qualified class name of the force-update view model as a fixed string.
 */
package com.lanretix.pass.launcher.ui.forceupdate;

public final class ForceUpdateViewModelName {
  private ForceUpdateViewModelName() {}

  public static String getClassName() {
    return "com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateViewModel";
  }
}
