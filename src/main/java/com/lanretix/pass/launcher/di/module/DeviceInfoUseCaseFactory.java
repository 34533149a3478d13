/*
 * Wraps UseCaseModule.provideDeviceInfoUseCase as a Provider, building a BrightnessUseCase from a
 * DeviceInfoRepository; get() resolves the repository and calls the static
 * createDeviceInfoUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;

public final class DeviceInfoUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public DeviceInfoUseCaseFactory(javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  public static BrightnessUseCase createDeviceInfoUseCase(
      DeviceInfoRepository deviceInfoRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceInfoUseCase(deviceInfoRepository));
  }

  @Override
  public BrightnessUseCase get() {
    // Each call resolves the repository anew and asks the module again; this class holds no
    // instance.
    return createDeviceInfoUseCase(deviceInfoRepositoryProvider.get());
  }
}
