package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase;
import repository.AdFeedbackRepository;
import wf.b_2;
import zf.a_2;

/**
 * Wraps a single AdFeedbackRepository provider. get() resolves it on each call and passes the
 * result straight to the module's provideAdFeedbackUseCase.
 */
public final class AdFeedbackUseCaseFactory implements a_2<AdFeedbackUseCase> {
  private final a_2<AdFeedbackRepository> adFeedbackRepositoryProvider;

  public AdFeedbackUseCaseFactory(
      a_2<AdFeedbackRepository> adFeedbackRepositoryProvider) {
    this.adFeedbackRepositoryProvider = adFeedbackRepositoryProvider;
  }

  @Override
  public AdFeedbackUseCase get() {
    return provideAdFeedbackUseCase(adFeedbackRepositoryProvider.get());
  }

  public static AdFeedbackUseCase provideAdFeedbackUseCase(
      AdFeedbackRepository adFeedbackRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAdFeedbackUseCase(adFeedbackRepository));
  }
}
