package com.lanretix.pass.launcher.ui.error;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaintenanceViewModelClassProvider implements Provider<String> {
  /**
   * Provides the fully qualified class name of the view model.
   */
  public static String resolveViewModelClass() {
    // Throws on a null name, so this provider never supplies null to its consumers.
    return Preconditions.checkNotNullFromProvides(MaintenanceViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return resolveViewModelClass();
  }
}
