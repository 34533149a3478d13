package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.UserProfileUseCase;
import repository.UserRepository;

/**
 * Supplies a UserProfileUseCase from UseCaseModule.provideUserProfileUseCase. The field
 * appDataUseCaseProvider holds a PonkatsuMissionUseCase provider, so wire it by type. Both
 * dependencies are resolved again on every get().
 */
public final class AppUserUseCaseFactory implements zf.a_2 {
  private final zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final zf.a_2<UserRepository> userRepositoryProvider;

  public AppUserUseCaseFactory(zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      zf.a_2<UserRepository> userRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static UserProfileUseCase createAppUserUseCase(
      PonkatsuMissionUseCase ponkatsuMissionUseCase, UserRepository userRepository) {
    return wf.b_2.d(UseCaseModule.INSTANCE.provideUserProfileUseCase(ponkatsuMissionUseCase, userRepository));
  }

  @Override
  public UserProfileUseCase get() {
    return createAppUserUseCase(appDataUseCaseProvider.get(), userRepositoryProvider.get());
  }
}
