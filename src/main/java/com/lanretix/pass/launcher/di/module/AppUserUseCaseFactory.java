/*
 * Builds a GenderAgeUseCase from a PonkatsuMissionUseCase and a UserRepository by handing both to
 * the module's provideUserProfileUseCase; the static method can also be called directly by code
 * that already holds both instances.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.GenderAgeUseCase;
import com.lanretix.pass.launcher.repository.UserRepository;

/**
 * Supplies a GenderAgeUseCase from UseCaseModule.provideUserProfileUseCase. The field
 * appDataUseCaseProvider holds a PonkatsuMissionUseCase provider, so wire it by type. Both
 * dependencies are resolved again on every get().
 */
public final class AppUserUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  public AppUserUseCaseFactory(javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static GenderAgeUseCase createAppUserUseCase(
      PonkatsuMissionUseCase ponkatsuMissionUseCase, UserRepository userRepository) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException
    // instead of passing it on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUserProfileUseCase(ponkatsuMissionUseCase, userRepository));
  }

  @Override
  public GenderAgeUseCase get() {
    // Arguments are evaluated left to right, so the mission use case is resolved before the
    // repository; if either provider throws, the module is not called.
    return createAppUserUseCase(appDataUseCaseProvider.get(), userRepositoryProvider.get());
  }
}
