package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.LogUseCase;
import com.lanretix.pass.launcher.usecase.MissionUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.ApplicationInfoRepository;
import repository.AuServiceRepository;
import repository.DeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies LogUseCase. LogRecorderUseCase is a separate input type, so this factory does not
 * satisfy requests for it.
 */
public final class MissionStatusUseCaseFactory implements a_2<LogUseCase> {
  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<LogRecorderUseCase> appLogUseCaseProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  /**
   * MissionUseCase is taken alongside PonkatsuMissionUseCase, and both go on to
   * provideAuMissionUseCase in the positions shown.
   */
  private final a_2<MissionUseCase> missionUseCaseProvider;

  private final a_2<AuServiceRepository> auServiceRepositoryProvider;

  public MissionStatusUseCaseFactory(a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<LogRecorderUseCase> appLogUseCaseProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      a_2<MissionUseCase> missionUseCaseProvider,
      a_2<AuServiceRepository> auServiceRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.missionUseCaseProvider = missionUseCaseProvider;
    this.auServiceRepositoryProvider = auServiceRepositoryProvider;
  }

  @Override
  public LogUseCase get() {
    // Six lookups run in declared order on each call. A null provider fails here with
    // NullPointerException, since the constructor does not check.
    return provideMissionStatusUseCase(appDataUseCaseProvider.get(), appLogUseCaseProvider.get(), deviceDataRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), missionUseCaseProvider.get(), auServiceRepositoryProvider.get());
  }

  public static LogUseCase provideMissionStatusUseCase(PonkatsuMissionUseCase appDataUseCase,
      LogRecorderUseCase appLogUseCase, DeviceDataRepository deviceDataRepository,
      ApplicationInfoRepository applicationInfoRepository, MissionUseCase missionUseCase,
      AuServiceRepository auServiceRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAuMissionUseCase(appDataUseCase, appLogUseCase, deviceDataRepository, applicationInfoRepository, missionUseCase, auServiceRepository));
  }
}
