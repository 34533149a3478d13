package com.lanretix.pass.launcher.ui.pushRequestDialog;

import providers.Provider;
import provisionsupport.ProvisionChecks;

public final class PushRequestDialogViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    // Passes the fixed class name through checkProvided and returns it as a String.
    return (String) ProvisionChecks.checkProvided(PushRequestDialogViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
