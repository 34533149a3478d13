/*
 * Returns the fully qualified ViewModel class name that serves as its key.
 */
package com.lanretix.pass.launcher.ui.userGuide;

public final class UserGuideWebViewViewModelClassName {
  public static String name() {
    return "com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel";
  }

  private UserGuideWebViewViewModelClassName() {
  }
}
