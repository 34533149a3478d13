/*
 * Builds the LogRecorderUseCase for dependency injection from nine inputs: eight repositories and
 * a SessionUseCase. The constructor stores one provider per input, and get() resolves them all and
 * passes the values to the static create. create forwards them in the same order to
 * UseCaseModule.provideAppLogUseCase and rejects a null result. create can also be called directly
 * when the inputs are already built.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdjustRepository;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.BuildRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import com.lanretix.pass.launcher.repository.KinesisLogRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppUseCaseFactory implements Provider<LogRecorderUseCase> {
  /**
   * Providers are held rather than resolved values, so nothing is built when this factory is
   * constructed, and each get() resolves every input anew.
   */
  private final Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final Provider<BuildRepository> buildRepositoryProvider;

  private final Provider<KinesisLogRepository> kinesisLogRepositoryProvider;

  /**
   * This input is a use case rather than a repository, so building a LogRecorderUseCase also
   * resolves a SessionUseCase through this provider before create runs.
   */
  private final Provider<SessionUseCase> appSessionUseCaseProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<IdRepository> idRepositoryProvider;

  private final Provider<AdjustRepository> adjustRepositoryProvider;

  public AppUseCaseFactory(
      Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      Provider<BuildRepository> buildRepositoryProvider,
      Provider<KinesisLogRepository> kinesisLogRepositoryProvider,
      Provider<SessionUseCase> appSessionUseCaseProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<IdRepository> idRepositoryProvider,
      Provider<AdjustRepository> adjustRepositoryProvider) {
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

  @Override
  public LogRecorderUseCase get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order; if
    // one throws, the later ones are not asked and no use case is built.
    return create(applicationInfoRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), buildRepositoryProvider.get(), kinesisLogRepositoryProvider.get(), appSessionUseCaseProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), adjustRepositoryProvider.get());
  }

  /**
   * All nine parameter types differ, so passing them in a different order than
   * provideAppLogUseCase expects fails to compile rather than silently mixing up dependencies.
   */
  public static LogRecorderUseCase create(
      ApplicationInfoRepository applicationInfoRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      BuildRepository buildRepository,
      KinesisLogRepository kinesisLogRepository, SessionUseCase appSessionUseCase,
      AbTestRepository abTestRepository, IdRepository idRepository,
      AdjustRepository adjustRepository) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException when it is null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAppLogUseCase(applicationInfoRepository, deviceInfoRepository, encryptedDeviceDataRepository, buildRepository, kinesisLogRepository, appSessionUseCase, abTestRepository, idRepository, adjustRepository));
  }
}
