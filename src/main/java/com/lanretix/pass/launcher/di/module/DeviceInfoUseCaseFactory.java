package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import repository.DeviceInfoRepository;

/**
 * Supplies a BrightnessUseCase from UseCaseModule.provideDeviceInfoUseCase using a
 * DeviceInfoRepository. The repository provider is resolved on every get(), and this factory keeps
 * nothing.
 */
public final class DeviceInfoUseCaseFactory implements zf.a_2 {
  private final zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public DeviceInfoUseCaseFactory(zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  public static BrightnessUseCase createDeviceInfoUseCase(
      DeviceInfoRepository deviceInfoRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideDeviceInfoUseCase(deviceInfoRepository));
  }

  @Override
  public BrightnessUseCase get() {
    return createDeviceInfoUseCase(deviceInfoRepositoryProvider.get());
  }
}
