package com.lanretix.pass.launcher.ui.areasetting;

import dagger.internal.Preconditions;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class PrefectureSelectionViewModelProvider implements javax.inject.Provider {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * Static so the value is available without an instance; get() delegates here.
   */
  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(PrefectureSelectionViewModelName.className());
  }
}
