package com.lanretix.pass.launcher.ui.home;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * get() delegates to resolveViewModel(), so both paths share one lookup.
 */
public final class HomeViewModelProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelName.getClassName());
  }
}
