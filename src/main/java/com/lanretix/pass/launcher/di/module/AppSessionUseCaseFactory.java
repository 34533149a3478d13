/*
 * Builds an AppPreferenceUseCase from seven inputs: four use cases (LogRecorderUseCase,
 * PonkatsuMissionUseCase, SessionUseCase, AppUseCase) and three repositories
 * (DeviceDataRepository, EncryptedDeviceDataRepository, AbTestRepository). get() pulls each input
 * from its provider and passes them through the static provideAppStartUseCase to
 * UseCaseModule.INSTANCE.provideMainUseCase. The class, the static method and the module method
 * therefore carry three different names for this one binding.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AppPreferenceUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;
import com.lanretix.pass.launcher.usecase.AppUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppPreferenceUseCase and takes SessionUseCase as an input. These are separate
 * bindings, so this factory never provides SessionUseCase.
 */
public final class AppSessionUseCaseFactory implements Provider<AppPreferenceUseCase> {
  /**
   * Field names use an app prefix that does not match their declared types; wiring goes by the
   * Provider type, so rely on the type, not the name.
   */
  private final Provider<LogRecorderUseCase> appLogUseCaseProvider;

  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final Provider<SessionUseCase> appSessionUseCaseProvider;

  private final Provider<AppUseCase> appUseCaseProvider;

  private final Provider<DeviceDataRepository> appDeviceDataRepositoryProvider;

  private final Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  public AppSessionUseCaseFactory(Provider<LogRecorderUseCase> appLogUseCaseProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<SessionUseCase> appSessionUseCaseProvider,
      Provider<AppUseCase> appUseCaseProvider,
      Provider<DeviceDataRepository> appDeviceDataRepositoryProvider,
      Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      Provider<AbTestRepository> abTestRepositoryProvider) {
    // The constructor only stores the seven providers; none of them is resolved until get() is
    // called.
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
    // The seven providers are queried left to right on every call, and the results go straight
    // into the static method in the same order.
    return provideAppStartUseCase(appLogUseCaseProvider.get(), appDataUseCaseProvider.get(), appSessionUseCaseProvider.get(), appUseCaseProvider.get(), appDeviceDataRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get());
  }

  public static AppPreferenceUseCase provideAppStartUseCase(LogRecorderUseCase appLogUseCase,
      PonkatsuMissionUseCase appDataUseCase, SessionUseCase appSessionUseCase,
      AppUseCase appUseCase, DeviceDataRepository appDeviceDataRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository) {
    // A null from provideMainUseCase is turned into a NullPointerException here, so callers never
    // receive a null AppPreferenceUseCase.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideMainUseCase(appLogUseCase, appDataUseCase, appSessionUseCase, appUseCase, appDeviceDataRepository, encryptedDeviceDataRepository, abTestRepository));
  }
}
