package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies NotificationSettingsUseCase from DeviceDataRepository alone. The module method is
 * provideDeviceDataUseCase, so trace construction by that name.
 */
public final class DeviceUseCaseFactory implements a_2<NotificationSettingsUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceUseCaseFactory(a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public NotificationSettingsUseCase get() {
    return provideDeviceUseCase(deviceDataRepositoryProvider.get());
  }

  public static NotificationSettingsUseCase provideDeviceUseCase(
      DeviceDataRepository deviceDataRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideDeviceDataUseCase(deviceDataRepository));
  }
}
