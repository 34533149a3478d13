package com.lanretix.pass.launcher.ui.debug;

public final class DebugViewModelClassName {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getViewModelClassName() {
    return "com.lanretix.pass.launcher.ui.debug.DebugViewModel";
  }

  private DebugViewModelClassName() {
  }
}
