/*
 * Supplies UserGenderUseCase from a DeviceDataRepository, an AbTestRepository, the
 * PonkatsuMissionUseCase and a UserRepository. get() pulls all four from their providers and
 * passes them to UseCaseModule.INSTANCE.provideUserAbTestUseCase, returning the result only if it
 * is non-null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.UserGenderUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserAbTestUseCaseFactory implements Provider<UserGenderUseCase> {
  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  /**
   * UserRepositoryFactory in this package supplies this type from an ApiServiceFactory.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UserAbTestUseCaseFactory(Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserGenderUseCase get() {
    // Providers are asked left to right on every call, so the four dependencies are created in
    // parameter order.
    return provideUserAbTestUseCase(deviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), appDataUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static UserGenderUseCase provideUserAbTestUseCase(
      DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository,
      PonkatsuMissionUseCase appDataUseCase, UserRepository userRepository) {
    // A null from the module triggers a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUserAbTestUseCase(deviceDataRepository, abTestRepository, appDataUseCase, userRepository));
  }
}
