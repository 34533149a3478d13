package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;
import repository.AbTestRepository;
import repository.AdjustRepository;
import repository.ApplicationInfoRepository;
import repository.BuildRepository;
import repository.DeviceInfoRepository;
import repository.EncryptedDeviceDataRepository;
import repository.IdRepository;
import repository.KinesisLogRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies a LogRecorderUseCase that UseCaseModule builds from nine dependencies. The factory
 * keeps only their sources and resolves them when asked.
 */
public final class AppUseCaseFactory implements a_2<LogRecorderUseCase> {
  /**
   * Fields are final and set once in the constructor. None is null-checked, so a null source fails
   * only when get() calls it, with a NullPointerException.
   */
  private final a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final a_2<BuildRepository> buildRepositoryProvider;

  private final a_2<KinesisLogRepository> kinesisLogRepositoryProvider;

  private final a_2<SessionUseCase> appSessionUseCaseProvider;

  private final a_2<AbTestRepository> abTestRepositoryProvider;

  private final a_2<IdRepository> idRepositoryProvider;

  private final a_2<AdjustRepository> adjustRepositoryProvider;

  public AppUseCaseFactory(
      a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      a_2<DeviceInfoRepository> deviceInfoRepositoryProvider,
      a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      a_2<BuildRepository> buildRepositoryProvider,
      a_2<KinesisLogRepository> kinesisLogRepositoryProvider,
      a_2<SessionUseCase> appSessionUseCaseProvider,
      a_2<AbTestRepository> abTestRepositoryProvider,
      a_2<IdRepository> idRepositoryProvider,
      a_2<AdjustRepository> adjustRepositoryProvider) {
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.buildRepositoryProvider = buildRepositoryProvider;
    this.kinesisLogRepositoryProvider = kinesisLogRepositoryProvider;
    this.appSessionUseCaseProvider = appSessionUseCaseProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adjustRepositoryProvider = adjustRepositoryProvider;
  }

  /**
   * Every call resolves all nine dependencies again and builds through create(); nothing is cached
   * here. Java evaluates the arguments left to right, so they are requested in parameter order,
   * and an exception from one stops the later ones.
   */
  @Override
  public LogRecorderUseCase get() {
    return create(applicationInfoRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), buildRepositoryProvider.get(), kinesisLogRepositoryProvider.get(), appSessionUseCaseProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), adjustRepositoryProvider.get());
  }

  /**
   * Static, so the same construction works without a factory instance. Arguments go to
   * provideAppLogUseCase by position and must keep its parameter order.
   */
  public static LogRecorderUseCase create(
      ApplicationInfoRepository applicationInfoRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      BuildRepository buildRepository,
      KinesisLogRepository kinesisLogRepository, SessionUseCase appSessionUseCase,
      AbTestRepository abTestRepository, IdRepository idRepository,
      AdjustRepository adjustRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideAppLogUseCase(applicationInfoRepository, deviceInfoRepository, encryptedDeviceDataRepository, buildRepository, kinesisLogRepository, appSessionUseCase, abTestRepository, idRepository, adjustRepository));
  }
}
