package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.AdjustRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the AdjustRepository that AppDataUseCaseFactory and AdjustUseCaseFactory consume, so
 * changing the produced type breaks both.
 */
public final class AdjustRepositoryFactory implements a_2<AdjustRepository> {
  private final a_2<Context> contextProvider;

  public AdjustRepositoryFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdjustRepository get() {
    return provideAdjustRepository(contextProvider.get());
  }

  /**
   * The instance comes from the module's provideApiTokenRepository.
   */
  public static AdjustRepository provideAdjustRepository(Context context) {
    return b_2.d(RepositoryModule.INSTANCE.provideApiTokenRepository(context));
  }
}
