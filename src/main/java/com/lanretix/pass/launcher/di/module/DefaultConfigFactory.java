package com.lanretix.pass.launcher.di.module;

import repository.AdFeedbackRepository;

/**
 * Supplies an AdFeedbackRepository from provideApiConfigRepository. It takes no dependencies.
 */
public final class DefaultConfigFactory implements zf.a_2 {
  public static AdFeedbackRepository createDefaultConfig() {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideApiConfigRepository());
  }

  @Override
  public AdFeedbackRepository get() {
    return createDefaultConfig();
  }
}
