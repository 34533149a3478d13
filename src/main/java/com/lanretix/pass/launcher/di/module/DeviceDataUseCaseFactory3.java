/*
 * Builds a UserStatusUseCase from a DeviceDataRepository by calling
 * UseCaseModule.provideDeviceStorageUseCase; get() resolves the repository and delegates to the
 * static createDeviceDataUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.UserStatusUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataUseCaseFactory3 implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataUseCaseFactory3(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static UserStatusUseCase createDeviceDataUseCase(
      DeviceDataRepository deviceDataRepository) {
    // A null module result is turned into a NullPointerException here, so get() never returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceStorageUseCase(deviceDataRepository));
  }

  @Override
  public UserStatusUseCase get() {
    return createDeviceDataUseCase(deviceDataRepositoryProvider.get());
  }
}
