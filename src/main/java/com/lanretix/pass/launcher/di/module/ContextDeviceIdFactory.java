package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.DeviceDataRepository;
import repository.IdRepository;

/**
 * Supplies an IdRepository from RepositoryModule.provideDeviceDataDbRepository, which needs both
 * the Context and a DeviceDataRepository. On every get() the Context provider is resolved first,
 * then the repository.
 */
public final class ContextDeviceIdFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public ContextDeviceIdFactory(zf.a_2<Context> contextProvider,
      zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static IdRepository createContextDeviceId(Context context,
      DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(RepositoryModule.INSTANCE.provideDeviceDataDbRepository(context, deviceDataRepository));
  }

  @Override
  public IdRepository get() {
    return createContextDeviceId(contextProvider.get(), deviceDataRepositoryProvider.get());
  }
}
