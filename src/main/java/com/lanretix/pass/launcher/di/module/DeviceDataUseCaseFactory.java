/*
 * Wraps a DeviceDataRepository into a RegionUseCase by calling
 * UseCaseModule.INSTANCE.provideDeviceCheckUseCase. get() fetches the repository from its provider
 * and forwards it to the static provideDeviceDataUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.RegionUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider deviceDataRepositoryProvider;

  public DeviceDataUseCaseFactory(javax.inject.Provider deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public RegionUseCase get() {
    return provideDeviceDataUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get());
  }

  public static RegionUseCase provideDeviceDataUseCase(
      DeviceDataRepository deviceDataRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so injected
    // RegionUseCase values are non-null.
    return (RegionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceCheckUseCase(deviceDataRepository));
  }
}
