/*
 * Creates a CacheWarmupUseCase from a DeviceDataRepository through
 * UseCaseModule.provideDeviceRefreshUseCase; get() resolves the repository and calls the static
 * createDeviceDataLinkUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.CacheWarmupUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

public final class DeviceDataLinkUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataLinkUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static CacheWarmupUseCase createDeviceDataLinkUseCase(
      DeviceDataRepository deviceDataRepository) {
    // Rejects a null from the module with NullPointerException; the static form lets callers that
    // already hold a repository skip the provider.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceRefreshUseCase(deviceDataRepository));
  }

  @Override
  public CacheWarmupUseCase get() {
    return createDeviceDataLinkUseCase(deviceDataRepositoryProvider.get());
  }
}
