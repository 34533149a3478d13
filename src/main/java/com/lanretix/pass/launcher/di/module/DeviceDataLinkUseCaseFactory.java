package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.CacheWarmupUseCase;
import repository.DeviceDataRepository;

/**
 * Supplies a CacheWarmupUseCase from UseCaseModule.provideDeviceRefreshUseCase. Its only
 * dependency is a DeviceDataRepository, which is resolved again on every get(); this factory keeps
 * nothing.
 */
public final class DeviceDataLinkUseCaseFactory implements zf.a_2 {
  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataLinkUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static CacheWarmupUseCase createDeviceDataLinkUseCase(
      DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideDeviceRefreshUseCase(deviceDataRepository));
  }

  @Override
  public CacheWarmupUseCase get() {
    return createDeviceDataLinkUseCase(deviceDataRepositoryProvider.get());
  }
}
