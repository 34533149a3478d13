package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.MissionUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.EncryptedDeviceDataRepository;
import repository.DeviceDataRepository;
import repository.MissionRepository;
import repository.NetworkRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies a MissionUseCase from six dependencies through UseCaseModule.provideMissionUseCase.
 */
public final class MissionUseCaseFactory implements a_2<MissionUseCase> {
  private final a_2<MissionRepository> missionRepositoryProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final a_2<LoginUseCase> loginUseCaseProvider;

  private final a_2<NetworkRepository> networkRepositoryProvider;

  public MissionUseCaseFactory(a_2<MissionRepository> missionRepositoryProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      a_2<LoginUseCase> loginUseCaseProvider,
      a_2<NetworkRepository> networkRepositoryProvider) {
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  /**
   * Each call resolves the six dependencies in parameter order and then builds through create().
   * An exception from one resolution stops the ones after it.
   */
  @Override
  public MissionUseCase get() {
    return create(missionRepositoryProvider.get(), deviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), encryptedDeviceDataRepositoryProvider.get(), loginUseCaseProvider.get(), networkRepositoryProvider.get());
  }

  /**
   * Parameters are forwarded to provideMissionUseCase by position. Adding or reordering one means
   * changing this signature, get() and the module together.
   */
  public static MissionUseCase create(MissionRepository missionRepository,
      DeviceDataRepository deviceDataRepository, PonkatsuMissionUseCase appDataUseCase,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository, LoginUseCase loginUseCase,
      NetworkRepository networkRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideMissionUseCase(missionRepository, deviceDataRepository, appDataUseCase, encryptedDeviceDataRepository, loginUseCase, networkRepository));
  }
}
