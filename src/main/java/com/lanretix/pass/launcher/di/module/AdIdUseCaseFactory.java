/*
 * Binds PageSettingsUseCase by passing an IdRepository from its provider to
 * UseCaseModule.INSTANCE.provideAdIdUseCase, so the method name and the returned type differ.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.repository.IdRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdIdUseCaseFactory implements Provider<PageSettingsUseCase> {
  private final Provider<IdRepository> idRepositoryProvider;

  public AdIdUseCaseFactory(Provider<IdRepository> idRepositoryProvider) {
    this.idRepositoryProvider = idRepositoryProvider;
  }

  @Override
  public PageSettingsUseCase get() {
    return provideAdIdUseCase(idRepositoryProvider.get());
  }

  public static PageSettingsUseCase provideAdIdUseCase(IdRepository idRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of passing null on to injection sites.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAdIdUseCase(idRepository));
  }
}
