/*
 * Supplies the fully qualified PushRequestDialogViewModel class name as a string, statically or
 * through Provider get.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PushRequestDialogViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(PushRequestDialogViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
