package com.lanretix.pass.launcher.ui.error.systemWebView;

public final class SystemWebViewErrorViewModelClassName {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getViewModelClassName() {
    // This is a literal, so renaming or moving the dialog view model class leaves it unchanged.
    return "com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel";
  }

  private SystemWebViewErrorViewModelClassName() {
  }
}
