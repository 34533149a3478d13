/*
 * Supplies NotificationSettingsUseCase by passing a DeviceDataRepository to
 * UseCaseModule.INSTANCE.provideDeviceDataUseCase and rejecting a null result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceUseCaseFactory implements Provider<NotificationSettingsUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceUseCaseFactory(Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public NotificationSettingsUseCase get() {
    // Each call asks the DeviceDataRepository provider again, so any sharing of instances comes
    // from that provider and the module, not from this class.
    return provideDeviceUseCase(deviceDataRepositoryProvider.get());
  }

  public static NotificationSettingsUseCase provideDeviceUseCase(
      DeviceDataRepository deviceDataRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceDataUseCase(deviceDataRepository));
  }
}
