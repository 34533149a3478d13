package com.lanretix.pass.launcher.ui.areasetting;

import dagger.internal.Preconditions;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class DistrictSelectionViewModelProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * get() delegates here, so both entry points yield the same string.
   */
  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(DistrictSelectionViewModelName.className());
  }
}
