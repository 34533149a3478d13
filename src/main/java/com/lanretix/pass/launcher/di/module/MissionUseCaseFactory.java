/*
 * Builds a MissionUseCase for injection from four repositories and two other use cases,
 * PonkatsuMissionUseCase and LoginUseCase. Providers are stored at construction and resolved only
 * in get(), which feeds the values to the static create. create forwards them unchanged to
 * UseCaseModule.provideMissionUseCase and throws a NullPointerException if it returns null.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.MissionUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.MissionRepository;
import com.lanretix.pass.launcher.repository.NetworkRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MissionUseCaseFactory implements Provider<MissionUseCase> {
  private final Provider<MissionRepository> missionRepositoryProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  /**
   * This input is itself a use case, so building a MissionUseCase also obtains a
   * PonkatsuMissionUseCase through this provider, along with whatever that provider needs.
   */
  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  public MissionUseCaseFactory(Provider<MissionRepository> missionRepositoryProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public MissionUseCase get() {
    // Providers are asked left to right in field order; an exception from any one of them stops
    // the call before create runs.
    return create(missionRepositoryProvider.get(), deviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), encryptedDeviceDataRepositoryProvider.get(), loginUseCaseProvider.get(), networkRepositoryProvider.get());
  }

  /**
   * All six parameter types differ, so the compiler catches any reordering against
   * provideMissionUseCase.
   */
  public static MissionUseCase create(MissionRepository missionRepository,
      DeviceDataRepository deviceDataRepository, PonkatsuMissionUseCase appDataUseCase,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository, LoginUseCase loginUseCase,
      NetworkRepository networkRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideMissionUseCase(missionRepository, deviceDataRepository, appDataUseCase, encryptedDeviceDataRepository, loginUseCase, networkRepository));
  }
}
