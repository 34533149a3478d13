/*
 * Provides the welcome view model class name through Dagger's provides null check; get delegates
 * to the static method.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome;

public final class WelcomeViewModelProvider implements javax.inject.Provider {
  public static String resolveViewModelClassName() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(WelcomeViewModelKey.viewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClassName();
  }
}
