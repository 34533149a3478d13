package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.AdjustRepository;
import repository.ApplicationInfoRepository;
import repository.AppRepository;
import repository.BuildRepository;
import repository.DeviceDataRepository;
import repository.IdRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies the PonkatsuMissionUseCase that five other factories take as input: HomeFeed,
 * UserAbTest, Login, AppSession and MissionStatus. A change to this binding reaches all of them.
 */
public final class AppDataUseCaseFactory implements a_2<PonkatsuMissionUseCase> {
  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<AppRepository> appRepositoryProvider;

  private final a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final a_2<AdjustRepository> adjustRepositoryProvider;

  private final a_2<IdRepository> idRepositoryProvider;

  /**
   * Holds the PageSettingsUseCase made by AdIdUseCaseFactory, which itself needs IdRepository.
   * IdRepository is therefore reached both directly and through this use case.
   */
  private final a_2<PageSettingsUseCase> adIdUseCaseProvider;

  private final a_2<BuildRepository> buildRepositoryProvider;

  public AppDataUseCaseFactory(a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<AppRepository> appRepositoryProvider,
      a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      a_2<AdjustRepository> adjustRepositoryProvider,
      a_2<IdRepository> idRepositoryProvider,
      a_2<PageSettingsUseCase> adIdUseCaseProvider,
      a_2<BuildRepository> buildRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
  }

  @Override
  public PonkatsuMissionUseCase get() {
    // Seven lookups run in declared order on each call. A null provider throws
    // NullPointerException here, because the constructor does not check.
    return provideAppDataUseCase(deviceDataRepositoryProvider.get(), appRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), adjustRepositoryProvider.get(), idRepositoryProvider.get(), adIdUseCaseProvider.get(), buildRepositoryProvider.get());
  }

  public static PonkatsuMissionUseCase provideAppDataUseCase(
      DeviceDataRepository deviceDataRepository, AppRepository appRepository,
      ApplicationInfoRepository applicationInfoRepository, AdjustRepository adjustRepository,
      IdRepository idRepository, PageSettingsUseCase pageSettingsUseCase,
      BuildRepository buildRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAppDataUseCase(deviceDataRepository, appRepository, applicationInfoRepository, adjustRepository, idRepository, pageSettingsUseCase, buildRepository));
  }
}
