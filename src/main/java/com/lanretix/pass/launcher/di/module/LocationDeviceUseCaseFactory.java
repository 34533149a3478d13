/*
 * Combines a LocationRepository and a DeviceDataRepository into a LocationUseCase via
 * UseCaseModule.provideLocationUseCase. get() resolves the location repository first, then the
 * device data repository, and passes both to the static createLocationDeviceUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LocationUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.LocationRepository;

public final class LocationDeviceUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<LocationRepository> locationRepositoryProvider;

  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public LocationDeviceUseCaseFactory(javax.inject.Provider<LocationRepository> locationRepositoryProvider,
      javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static LocationUseCase createLocationDeviceUseCase(
      LocationRepository locationRepository, DeviceDataRepository deviceDataRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // of the static method need no null check of their own.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLocationUseCase(locationRepository, deviceDataRepository));
  }

  @Override
  public LocationUseCase get() {
    return createLocationDeviceUseCase(locationRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }
}
