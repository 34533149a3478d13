package com.lanretix.pass.launcher.ui.loginDialog;

/**
 * Returns the login dialog view model's class name as a string key; the class cannot be
 * instantiated.
 */
public final class LoginDialogViewModelKey {
  private LoginDialogViewModelKey() {
  }

  public static String viewModelClassName() {
    return "com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel";
  }
}
