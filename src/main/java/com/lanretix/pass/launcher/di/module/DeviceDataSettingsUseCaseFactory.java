package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase;
import repository.DeviceDataRepository;

/**
 * Supplies a FontSizeSettingUseCase from UseCaseModule.provideDeviceTokenUseCase over a
 * DeviceDataRepository. Each get() resolves that repository again and asks the module again.
 */
public final class DeviceDataSettingsUseCaseFactory implements zf.a_2 {
  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataSettingsUseCaseFactory(zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static FontSizeSettingUseCase createDeviceDataSettingsUseCase(
      DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideDeviceTokenUseCase(deviceDataRepository));
  }

  @Override
  public FontSizeSettingUseCase get() {
    return createDeviceDataSettingsUseCase(deviceDataRepositoryProvider.get());
  }
}
