package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.DeviceInitUseCase;
import repository.DeviceDataRepository;

/**
 * Supplies a DeviceInitUseCase from UseCaseModule.provideDeviceInitUseCase over a
 * DeviceDataRepository. Each get() resolves the repository again and asks the module again, and no
 * instance is held.
 */
public final class DeviceDataSyncUseCaseFactory implements zf.a_2 {
  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataSyncUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static DeviceInitUseCase createDeviceDataSyncUseCase(
      DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideDeviceInitUseCase(deviceDataRepository));
  }

  @Override
  public DeviceInitUseCase get() {
    return createDeviceDataSyncUseCase(deviceDataRepositoryProvider.get());
  }
}
