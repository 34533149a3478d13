/*
 * Builds the PushSettingUseCase from a PushSettingRequestRepository and a PonkatsuMissionUseCase.
 * get() pulls both from their providers, and the static providePushSettingRequestUseCase passes
 * them to UseCaseModule.INSTANCE.providePushSettingRequestUseCase.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.PushSettingUseCase;
import com.lanretix.pass.launcher.repository.PushSettingRequestRepository;

public final class PushSettingRequestUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider pushSettingRequestRepositoryProvider;

  /**
   * Its value is cast to PonkatsuMissionUseCase in get() and passed second.
   */
  private final javax.inject.Provider appDataUseCaseProvider;

  public PushSettingRequestUseCaseFactory(
      javax.inject.Provider pushSettingRequestRepositoryProvider,
      javax.inject.Provider appDataUseCaseProvider) {
    this.pushSettingRequestRepositoryProvider = pushSettingRequestRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
  }

  @Override
  public PushSettingUseCase get() {
    // Providers are read in argument order with unchecked casts, so a wrong binding shows up here
    // as ClassCastException.
    return providePushSettingRequestUseCase((PushSettingRequestRepository) pushSettingRequestRepositoryProvider.get(), (PonkatsuMissionUseCase) appDataUseCaseProvider.get());
  }

  public static PushSettingUseCase providePushSettingRequestUseCase(
      PushSettingRequestRepository pushSettingRequestRepository,
      PonkatsuMissionUseCase ponkatsuMissionUseCase) {
    // A null from the module is rejected with NullPointerException.
    return (PushSettingUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePushSettingRequestUseCase(pushSettingRequestRepository, ponkatsuMissionUseCase));
  }
}
