package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.PushSettingRepository;

/**
 * Supplies a PushSettingRepository through RepositoryModule.provideDeviceStorageRepository. Each
 * get() resolves the Context again and keeps no instance.
 */
public final class ContextDataFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  public ContextDataFactory(zf.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PushSettingRepository createContextData(Context context) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideDeviceStorageRepository(context));
  }

  @Override
  public PushSettingRepository get() {
    return createContextData(contextProvider.get());
  }
}
