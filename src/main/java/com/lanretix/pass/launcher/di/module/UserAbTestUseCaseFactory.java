package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.UserGenderUseCase;
import repository.AbTestRepository;
import repository.DeviceDataRepository;
import repository.UserRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies UserGenderUseCase. It needs the PonkatsuMissionUseCase from AppDataUseCaseFactory and
 * the UserRepository from UserRepositoryFactory.
 */
public final class UserAbTestUseCaseFactory implements a_2<UserGenderUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<AbTestRepository> abTestRepositoryProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<UserRepository> userRepositoryProvider;

  public UserAbTestUseCaseFactory(a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<AbTestRepository> abTestRepositoryProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<UserRepository> userRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserGenderUseCase get() {
    // Each call resolves all four providers again. Whether instances are shared depends on those
    // providers, not on this class.
    return provideUserAbTestUseCase(deviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), appDataUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static UserGenderUseCase provideUserAbTestUseCase(
      DeviceDataRepository deviceDataRepository, AbTestRepository abTestRepository,
      PonkatsuMissionUseCase appDataUseCase, UserRepository userRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideUserAbTestUseCase(deviceDataRepository, abTestRepository, appDataUseCase, userRepository));
  }
}
