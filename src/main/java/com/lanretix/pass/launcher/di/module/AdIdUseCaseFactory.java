package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import repository.IdRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the PageSettingsUseCase that AppDataUseCaseFactory and LoginUseCaseFactory consume. It
 * is built from one IdRepository.
 */
public final class AdIdUseCaseFactory implements a_2<PageSettingsUseCase> {
  private final a_2<IdRepository> idRepositoryProvider;

  public AdIdUseCaseFactory(a_2<IdRepository> idRepositoryProvider) {
    this.idRepositoryProvider = idRepositoryProvider;
  }

  @Override
  public PageSettingsUseCase get() {
    return provideAdIdUseCase(idRepositoryProvider.get());
  }

  public static PageSettingsUseCase provideAdIdUseCase(IdRepository idRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAdIdUseCase(idRepository));
  }
}
