package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import repository.ApplicationInfoRepository;
import repository.AuServiceRepository;
import repository.DeviceDataRepository;
import repository.EncryptedDeviceDataRepository;
import repository.LoginRepository;
import wf.b_2;
import zf.a_2;

/**
 * Supplies LoginUseCase from seven dependencies. These include both PonkatsuMissionUseCase and the
 * PageSettingsUseCase that PonkatsuMissionUseCase itself depends on.
 */
public final class LoginUseCaseFactory implements a_2<LoginUseCase> {
  private final a_2<LoginRepository> loginRepositoryProvider;

  private final a_2<DeviceDataRepository> deviceDataRepositoryProvider;

  private final a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final a_2<PageSettingsUseCase> adIdUseCaseProvider;

  private final a_2<AuServiceRepository> auServiceRepositoryProvider;

  private final a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so constructing this factory
   * creates no dependencies.
   */
  public LoginUseCaseFactory(a_2<LoginRepository> loginRepositoryProvider,
      a_2<DeviceDataRepository> deviceDataRepositoryProvider,
      a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      a_2<PageSettingsUseCase> adIdUseCaseProvider,
      a_2<AuServiceRepository> auServiceRepositoryProvider,
      a_2<ApplicationInfoRepository> applicationInfoRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.auServiceRepositoryProvider = auServiceRepositoryProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each call resolves PonkatsuMissionUseCase and PageSettingsUseCase separately. They share one
    // PageSettingsUseCase only if the providers return the same instance.
    return provideLoginUseCase(loginRepositoryProvider.get(), deviceDataRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), adIdUseCaseProvider.get(), auServiceRepositoryProvider.get(), applicationInfoRepositoryProvider.get());
  }

  public static LoginUseCase provideLoginUseCase(LoginRepository loginRepository,
      DeviceDataRepository deviceDataRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      PonkatsuMissionUseCase appDataUseCase, PageSettingsUseCase pageSettingsUseCase,
      AuServiceRepository auServiceRepository, ApplicationInfoRepository applicationInfoRepository) {
    // Arguments reach provideLoginUseCase by position, so this order must match that method's
    // parameters.
    return b_2.d(UseCaseModule.INSTANCE.provideLoginUseCase(loginRepository, deviceDataRepository, encryptedDeviceDataRepository, appDataUseCase, pageSettingsUseCase, auServiceRepository, applicationInfoRepository));
  }
}
