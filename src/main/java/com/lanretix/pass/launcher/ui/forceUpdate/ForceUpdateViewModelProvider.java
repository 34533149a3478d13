/*
 * Hands out the force-update view model class name through get() and a static twin, both passing
 * it through Dagger's non-null check.
 */
package com.lanretix.pass.launcher.ui.forceupdate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForceUpdateViewModelProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return Preconditions.checkNotNullFromProvides(ForceUpdateViewModelName.getClassName());
  }
}
