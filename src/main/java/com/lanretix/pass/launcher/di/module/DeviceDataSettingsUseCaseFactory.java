/*
 * Creates a FontSizeSettingUseCase from a DeviceDataRepository via
 * UseCaseModule.provideDeviceTokenUseCase, with get() resolving the repository and handing it to
 * the static createDeviceDataSettingsUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataSettingsUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataSettingsUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static FontSizeSettingUseCase createDeviceDataSettingsUseCase(
      DeviceDataRepository deviceDataRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceTokenUseCase(deviceDataRepository));
  }

  @Override
  public FontSizeSettingUseCase get() {
    // Nothing is cached, so each call fetches the repository again and returns whatever the module
    // builds, once it passes the non-null check.
    return createDeviceDataSettingsUseCase(deviceDataRepositoryProvider.get());
  }
}
