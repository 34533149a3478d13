package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.AreaPresetRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies AreaPresetRepository, built from a Context by the module's provideFileRepository.
 * Nothing is kept between calls.
 */
public final class AppStorageRepositoryFactory implements a_2<AreaPresetRepository> {
  private final a_2<Context> contextProvider;

  public AppStorageRepositoryFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AreaPresetRepository get() {
    return provideAppStorageRepository(contextProvider.get());
  }

  public static AreaPresetRepository provideAppStorageRepository(Context context) {
    return b_2.d(RepositoryModule.INSTANCE.provideFileRepository(context));
  }
}
