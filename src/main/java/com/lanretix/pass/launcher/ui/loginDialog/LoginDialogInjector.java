package com.lanretix.pass.launcher.ui.loginDialog;

public interface LoginDialogInjector {
  /**
   * Member injection entry point for the login dialog fragment.
   */
  void inject(LoginDialogFragment fragment);
}
