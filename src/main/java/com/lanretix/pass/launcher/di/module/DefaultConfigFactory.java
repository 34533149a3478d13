/*
 * Supplies an AdFeedbackRepository from RepositoryModule.provideApiConfigRepository, which takes
 * no arguments, so the class has no fields and get() simply calls the static method.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.repository.AdFeedbackRepository;

public final class DefaultConfigFactory implements javax.inject.Provider {
  public static AdFeedbackRepository createDefaultConfig() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideApiConfigRepository());
  }

  @Override
  public AdFeedbackRepository get() {
    return createDefaultConfig();
  }
}
