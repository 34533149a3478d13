/*
 * Returns the tutorial login view model class name from get() or a static method, both passing it
 * through Dagger's non-null check.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitialTutorialLoginViewModelProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return Preconditions.checkNotNullFromProvides(InitialTutorialLoginViewModelName.getClassName());
  }
}
