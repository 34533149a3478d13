package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import repository.AdjustRepository;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies PermissionUseCase from the AdjustRepository made by AdjustRepositoryFactory and a
 * DeviceDataRepository. Both are resolved on every get(), the AdjustRepository first.
 */
public final class AdjustUseCaseFactory implements a_2<PermissionUseCase> {
  private final a_2<AdjustRepository> adjustRepositoryProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  public AdjustUseCaseFactory(a_2<AdjustRepository> adjustRepositoryProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public PermissionUseCase get() {
    return provideAdjustUseCase(adjustRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }

  public static PermissionUseCase provideAdjustUseCase(AdjustRepository adjustRepository,
      DeviceDataRepository deviceDataRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAdjustUseCase(adjustRepository, deviceDataRepository));
  }
}
