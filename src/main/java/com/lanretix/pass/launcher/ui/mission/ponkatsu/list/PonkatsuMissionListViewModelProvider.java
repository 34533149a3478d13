/*
 * Supplies the fully qualified PonkatsuMissionListViewModel class name as a string, through a
 * static method or the Provider get call.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PonkatsuMissionListViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(PonkatsuMissionListViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
