package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.DeviceInfoRepository;

/**
 * Supplies a DeviceInfoRepository from DataModule.provideSettingsRepository. The call is made
 * again, with the current context, on every get().
 */
public final class DeviceInfoRepositoryFactory implements zf.a_2 {
  private final zf.a_2 contextProvider;

  public DeviceInfoRepositoryFactory(zf.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoRepository get() {
    return provideDeviceInfoRepository((Context) contextProvider.get());
  }

  public static DeviceInfoRepository provideDeviceInfoRepository(Context context) {
    return (DeviceInfoRepository) wf.b_2.d(DataModule.INSTANCE.provideSettingsRepository(context));
  }
}
