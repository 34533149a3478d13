package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.PushSettingUseCase;
import repository.PushSettingRequestRepository;

/**
 * Supplies a PushSettingUseCase, built by UseCaseModule.providePushSettingRequestUseCase.
 */
public final class PushSettingRequestUseCaseFactory implements zf.a_2 {
  private final zf.a_2 pushSettingRequestRepositoryProvider;

  private final zf.a_2 appDataUseCaseProvider;

  /**
   * The repository provider comes first, then appDataUseCaseProvider, which must yield a
   * PonkatsuMissionUseCase. Swapping them fails only at the casts.
   */
  public PushSettingRequestUseCaseFactory(
      zf.a_2 pushSettingRequestRepositoryProvider,
      zf.a_2 appDataUseCaseProvider) {
    this.pushSettingRequestRepositoryProvider = pushSettingRequestRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
  }

  @Override
  public PushSettingUseCase get() {
    return providePushSettingRequestUseCase((PushSettingRequestRepository) pushSettingRequestRepositoryProvider.get(), (PonkatsuMissionUseCase) appDataUseCaseProvider.get());
  }

  public static PushSettingUseCase providePushSettingRequestUseCase(
      PushSettingRequestRepository pushSettingRequestRepository,
      PonkatsuMissionUseCase ponkatsuMissionUseCase) {
    return (PushSettingUseCase) wf.b_2.d(UseCaseModule.INSTANCE.providePushSettingRequestUseCase(pushSettingRequestRepository, ponkatsuMissionUseCase));
  }
}
