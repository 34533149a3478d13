package com.lanretix.pass.launcher.ui.loginDialog;

public final class LoginDialogViewModelProvider implements zf.a_2 {
  /**
   * Always the same value, derived from the fixed key string.
   */
  public static String resolveViewModelClassName() {
    return (String) wf.b_2.d(LoginDialogViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
