package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppThemeUseCase;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies an AppThemeUseCase built from a single DeviceDataRepository.
 */
public final class DeviceDataUseCaseFactory4 implements a_2<AppThemeUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataUseCaseFactory4(a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  /**
   * The repository is fetched again on every call. A null source throws NullPointerException here.
   */
  @Override
  public AppThemeUseCase get() {
    return create(deviceDataRepositoryProvider.get());
  }

  public static AppThemeUseCase create(DeviceDataRepository deviceDataRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideDeviceStateUseCase(deviceDataRepository));
  }
}
