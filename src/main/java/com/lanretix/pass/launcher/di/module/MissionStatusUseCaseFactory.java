/*
 * Supplies LogUseCase from six inputs: the PonkatsuMissionUseCase, a LogRecorderUseCase, a
 * MissionUseCase, and the DeviceData, ApplicationInfo and AuService repositories. get() resolves
 * every provider in constructor order and passes the results through the static
 * provideMissionStatusUseCase to UseCaseModule.INSTANCE.provideAuMissionUseCase. The class, the
 * static method and the module method carry three different names for this one binding, so search
 * by the LogUseCase type when tracing it.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.LogUseCase;
import com.lanretix.pass.launcher.usecase.MissionUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.AuServiceRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MissionStatusUseCaseFactory implements Provider<LogUseCase> {
  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  /**
   * Typed LogRecorderUseCase, a different type from the LogUseCase this factory produces; the
   * factory consumes one to build the other.
   */
  private final Provider<LogRecorderUseCase> appLogUseCaseProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final Provider<MissionUseCase> missionUseCaseProvider;

  private final Provider<AuServiceRepository> auServiceRepositoryProvider;

  public MissionStatusUseCaseFactory(Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<LogRecorderUseCase> appLogUseCaseProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      Provider<MissionUseCase> missionUseCaseProvider,
      Provider<AuServiceRepository> auServiceRepositoryProvider) {
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.missionUseCaseProvider = missionUseCaseProvider;
    this.auServiceRepositoryProvider = auServiceRepositoryProvider;
  }

  @Override
  public LogUseCase get() {
    // All six providers are asked on every call, left to right, so the dependencies are created in
    // the order of the parameter list.
    return provideMissionStatusUseCase(appDataUseCaseProvider.get(), appLogUseCaseProvider.get(), deviceDataRepositoryProvider.get(), applicationInfoRepositoryProvider.get(), missionUseCaseProvider.get(), auServiceRepositoryProvider.get());
  }

  public static LogUseCase provideMissionStatusUseCase(PonkatsuMissionUseCase appDataUseCase,
      LogRecorderUseCase appLogUseCase, DeviceDataRepository deviceDataRepository,
      ApplicationInfoRepository applicationInfoRepository, MissionUseCase missionUseCase,
      AuServiceRepository auServiceRepository) {
    // The module result is null-checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAuMissionUseCase(appDataUseCase, appLogUseCase, deviceDataRepository, applicationInfoRepository, missionUseCase, auServiceRepository));
  }
}
