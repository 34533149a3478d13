package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;

/**
 * Supplies a VideoAutoPlayUseCase from UseCaseModule.provideDeviceInitUseCase over a
 * DeviceDataRepository. Each get() resolves the repository again and asks the module again, and no
 * instance is held.
 */
public final class DeviceDataSyncUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataSyncUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static VideoAutoPlayUseCase createDeviceDataSyncUseCase(
      DeviceDataRepository deviceDataRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceInitUseCase(deviceDataRepository));
  }

  @Override
  public VideoAutoPlayUseCase get() {
    return createDeviceDataSyncUseCase(deviceDataRepositoryProvider.get());
  }
}
