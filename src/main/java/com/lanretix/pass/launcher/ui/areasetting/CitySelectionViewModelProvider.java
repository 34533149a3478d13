package com.lanretix.pass.launcher.ui.areasetting;

import dagger.internal.Preconditions;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class CitySelectionViewModelProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * Static form of get(); both always return the same value.
   */
  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(CitySelectionViewModelName.className());
  }
}
