package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LocationUseCase;
import repository.DeviceDataRepository;
import repository.LocationRepository;

/**
 * Supplies a LocationUseCase from UseCaseModule.provideLocationUseCase. That method takes the
 * LocationRepository first and the DeviceDataRepository second, so keep that order in the static
 * method and in get().
 */
public final class LocationDeviceUseCaseFactory implements zf.a_2 {
  private final zf.a_2<LocationRepository> locationRepositoryProvider;

  private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public LocationDeviceUseCaseFactory(zf.a_2<LocationRepository> locationRepositoryProvider,
      zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  public static LocationUseCase createLocationDeviceUseCase(
      LocationRepository locationRepository, DeviceDataRepository deviceDataRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideLocationUseCase(locationRepository, deviceDataRepository));
  }

  @Override
  public LocationUseCase get() {
    return createLocationDeviceUseCase(locationRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }
}
