package com.lanretix.pass.launcher.ui.pushRequestDialog;

public final class PushRequestDialogViewModelClassName {
  private PushRequestDialogViewModelClassName() {}

  /** Returns the class name associated with the {@link com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogViewModel}. */
  public static String getClassName() {
    // Must match the view model's fully qualified name. A class rename won't update it.
    return "com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogViewModel";
  }
}
