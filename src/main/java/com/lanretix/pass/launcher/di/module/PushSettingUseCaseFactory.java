package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LaunchUseCase;
import repository.AbTestRepository;
import repository.DeviceDataRepository;
import repository.PushSettingRepository;

/**
 * Supplies a LaunchUseCase, built by UseCaseModule.providePushRequestUseCase.
 */
public final class PushSettingUseCaseFactory implements zf.a_2 {
  private final zf.a_2 abTestRepositoryProvider;

  private final zf.a_2 deviceDataRepositoryProvider;

  private final zf.a_2 pushSettingRepositoryProvider;

  /**
   * Constructor order must match get(): the A/B test repository first, then device data, then push
   * setting. A swap compiles and fails only at the casts.
   */
  public PushSettingUseCaseFactory(zf.a_2 abTestRepositoryProvider,
      zf.a_2 deviceDataRepositoryProvider,
      zf.a_2 pushSettingRepositoryProvider) {
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.pushSettingRepositoryProvider = pushSettingRepositoryProvider;
  }

  @Override
  public LaunchUseCase get() {
    return providePushSettingUseCase((AbTestRepository) abTestRepositoryProvider.get(), (DeviceDataRepository) deviceDataRepositoryProvider.get(), (PushSettingRepository) pushSettingRepositoryProvider.get());
  }

  public static LaunchUseCase providePushSettingUseCase(AbTestRepository abTestRepository,
      DeviceDataRepository deviceDataRepository,
      PushSettingRepository pushSettingRepository) {
    return (LaunchUseCase) wf.b_2.d(UseCaseModule.INSTANCE.providePushRequestUseCase(abTestRepository, deviceDataRepository, pushSettingRepository));
  }
}
