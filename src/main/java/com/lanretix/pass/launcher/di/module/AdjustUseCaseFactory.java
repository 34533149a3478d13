/*
 * Supplies PermissionUseCase by combining an AdjustRepository and a DeviceDataRepository, each
 * drawn from its own provider, through UseCaseModule.INSTANCE.provideAdjustUseCase. The result is
 * null-checked before it is returned.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import com.lanretix.pass.launcher.repository.AdjustRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdjustUseCaseFactory implements Provider<PermissionUseCase> {
  private final Provider<AdjustRepository> adjustRepositoryProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  public AdjustUseCaseFactory(Provider<AdjustRepository> adjustRepositoryProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider) {
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
  }

  @Override
  public PermissionUseCase get() {
    // Java evaluates arguments left to right, so on each call the AdjustRepository provider is
    // asked before the DeviceDataRepository provider.
    return provideAdjustUseCase(adjustRepositoryProvider.get(), deviceDataRepositoryProvider.get());
  }

  public static PermissionUseCase provideAdjustUseCase(AdjustRepository adjustRepository,
      DeviceDataRepository deviceDataRepository) {
    // The argument order must match the module method's parameters: the Adjust repository first,
    // the device data repository second.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAdjustUseCase(adjustRepository, deviceDataRepository));
  }
}
