/*
 * Supplies an AdFeedbackUseCase on demand. It pulls an AdFeedbackRepository from its provider,
 * hands it to UseCaseModule.INSTANCE, and rejects a null result.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase;
import com.lanretix.pass.launcher.repository.AdFeedbackRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdFeedbackUseCaseFactory implements Provider<AdFeedbackUseCase> {
  private final Provider<AdFeedbackRepository> adFeedbackRepositoryProvider;

  public AdFeedbackUseCaseFactory(
      Provider<AdFeedbackRepository> adFeedbackRepositoryProvider) {
    this.adFeedbackRepositoryProvider = adFeedbackRepositoryProvider;
  }

  @Override
  public AdFeedbackUseCase get() {
    // The repository is fetched again from its provider on every call, so its provider decides the
    // scoping, not this class.
    return provideAdFeedbackUseCase(adFeedbackRepositoryProvider.get());
  }

  public static AdFeedbackUseCase provideAdFeedbackUseCase(
      AdFeedbackRepository adFeedbackRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAdFeedbackUseCase(adFeedbackRepository));
  }
}
