package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppPreferenceUseCase;
import com.lanretix.pass.launcher.usecase.AppSessionUseCase;
import com.lanretix.pass.launcher.usecase.AppUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.AbTestRepository;
import repository.DeviceDataRepository;
import repository.EncryptedDeviceDataRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies AppPreferenceUseCase and takes AppSessionUseCase as an input. These are separate
 * bindings, so this factory never provides AppSessionUseCase.
 */
public final class AppSessionUseCaseFactory implements a_2<AppPreferenceUseCase> {
  private final a_2<LogRecorderUseCase> appLogUseCaseProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<AppSessionUseCase> appSessionUseCaseProvider;

  private final a_2<AppUseCase> appUseCaseProvider;

  /**
   * Holds the plain DeviceDataRepository provider. The encrypted repository arrives separately
   * through encryptedDeviceDataRepositoryProvider.
   */
  private final a_2<DeviceDataRepository> appDeviceDataRepositoryProvider;

  private final a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final a_2<AbTestRepository> abTestRepositoryProvider;

  public AppSessionUseCaseFactory(a_2<LogRecorderUseCase> appLogUseCaseProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<AppSessionUseCase> appSessionUseCaseProvider,
      a_2<AppUseCase> appUseCaseProvider,
      a_2<DeviceDataRepository> appDeviceDataRepositoryProvider,
      a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      a_2<AbTestRepository> abTestRepositoryProvider) {
    this.appLogUseCaseProvider = appLogUseCaseProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appSessionUseCaseProvider = appSessionUseCaseProvider;
    this.appUseCaseProvider = appUseCaseProvider;
    this.appDeviceDataRepositoryProvider = appDeviceDataRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
  }

  @Override
  public AppPreferenceUseCase get() {
    // Lookups run left to right on every call. The result comes from the module's
    // provideMainUseCase, whose name differs from this factory's static method.
    return provideAppStartUseCase(appLogUseCaseProvider.get(), appDataUseCaseProvider.get(), appSessionUseCaseProvider.get(), appUseCaseProvider.get(), appDeviceDataRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get());
  }

  public static AppPreferenceUseCase provideAppStartUseCase(LogRecorderUseCase appLogUseCase,
      PonkatsuMissionUseCase appDataUseCase, AppSessionUseCase appSessionUseCase,
      AppUseCase appUseCase, DeviceDataRepository appDeviceDataRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository) {
    return b_2.d(UseCaseModule.INSTANCE.provideMainUseCase(appLogUseCase, appDataUseCase, appSessionUseCase, appUseCase, appDeviceDataRepository, encryptedDeviceDataRepository, abTestRepository));
  }
}
