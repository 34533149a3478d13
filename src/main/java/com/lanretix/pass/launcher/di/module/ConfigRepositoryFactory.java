package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.KinesisLogRepository;

/**
 * Supplies a KinesisLogRepository from DataModule.provideLogDeviceRepository, called with the
 * current context on every get().
 */
public final class ConfigRepositoryFactory implements zf.a_2 {
  private final zf.a_2 contextProvider;

  public ConfigRepositoryFactory(zf.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KinesisLogRepository get() {
    return provideConfigRepository((Context) contextProvider.get());
  }

  public static KinesisLogRepository provideConfigRepository(Context context) {
    return (KinesisLogRepository) wf.b_2.d(DataModule.INSTANCE.provideLogDeviceRepository(context));
  }
}
