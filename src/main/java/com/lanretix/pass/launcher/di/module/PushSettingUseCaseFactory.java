/*
 * Yields a LaunchUseCase assembled from an AbTestRepository, a DeviceDataRepository and a
 * PushSettingRepository. get() resolves the three providers, casts each value and hands them to
 * the static providePushSettingUseCase. That method calls
 * UseCaseModule.INSTANCE.providePushRequestUseCase and throws NullPointerException if it returns
 * null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LaunchUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.PushSettingRepository;

public final class PushSettingUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider abTestRepositoryProvider;

  private final javax.inject.Provider deviceDataRepositoryProvider;

  /**
   * This provider must supply a PushSettingRepository, which get() passes third.
   */
  private final javax.inject.Provider pushSettingRepositoryProvider;

  public PushSettingUseCaseFactory(javax.inject.Provider abTestRepositoryProvider,
      javax.inject.Provider deviceDataRepositoryProvider,
      javax.inject.Provider pushSettingRepositoryProvider) {
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.pushSettingRepositoryProvider = pushSettingRepositoryProvider;
  }

  @Override
  public LaunchUseCase get() {
    // The casts are unchecked because the providers are raw, and each call resolves all three
    // providers again.
    return providePushSettingUseCase((AbTestRepository) abTestRepositoryProvider.get(), (DeviceDataRepository) deviceDataRepositoryProvider.get(), (PushSettingRepository) pushSettingRepositoryProvider.get());
  }

  public static LaunchUseCase providePushSettingUseCase(AbTestRepository abTestRepository,
      DeviceDataRepository deviceDataRepository,
      PushSettingRepository pushSettingRepository) {
    // The module's return value is cast to LaunchUseCase before the null check passes it on.
    return (LaunchUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePushRequestUseCase(abTestRepository, deviceDataRepository, pushSettingRepository));
  }
}
