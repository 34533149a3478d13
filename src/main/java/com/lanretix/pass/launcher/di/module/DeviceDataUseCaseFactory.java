package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.RegionUseCase;
import repository.DeviceDataRepository;

/**
 * Supplies a RegionUseCase from UseCaseModule.provideDeviceCheckUseCase, asking the repository
 * provider again on every get().
 */
public final class DeviceDataUseCaseFactory implements zf.a_2 {
  private final zf.a_2 deviceDataRepositoryProvider;

  public DeviceDataUseCaseFactory(zf.a_2 deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public RegionUseCase get() {
    return provideDeviceDataUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get());
  }

  public static RegionUseCase provideDeviceDataUseCase(
      DeviceDataRepository deviceDataRepository) {
    return (RegionUseCase) wf.b_2.d(UseCaseModule.INSTANCE.provideDeviceCheckUseCase(deviceDataRepository));
  }
}
