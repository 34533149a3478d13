/*
 * Wires UseCaseModule.provideDeviceStateUseCase into the injection graph: get() resolves the
 * DeviceDataRepository, and create passes it on, throwing a NullPointerException if the module
 * returns null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppThemeSettingUseCase;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AppThemeSettingUseCase built from a single DeviceDataRepository.
 */
public final class DeviceDataUseCaseFactory4 implements Provider<AppThemeSettingUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public DeviceDataUseCaseFactory4(Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public AppThemeSettingUseCase get() {
    // The repository is requested on every call, so whether callers share one instance depends on
    // the repository provider's scope, not on this class.
    return create(deviceDataRepositoryProvider.get());
  }

  public static AppThemeSettingUseCase create(DeviceDataRepository deviceDataRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceStateUseCase(deviceDataRepository));
  }
}
