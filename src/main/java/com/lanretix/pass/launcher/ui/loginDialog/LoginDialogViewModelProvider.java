package com.lanretix.pass.launcher.ui.loginDialog;

/**
 * Provides the login dialog view model class name through Dagger's null check for provided values.
 */
public final class LoginDialogViewModelProvider implements javax.inject.Provider {
  public static String resolveViewModelClassName() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(LoginDialogViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
