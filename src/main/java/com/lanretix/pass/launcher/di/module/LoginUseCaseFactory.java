/*
 * Supplies LoginUseCase from seven inputs: the Login, DeviceData, EncryptedDeviceData, AuService
 * and ApplicationInfo repositories, plus the PonkatsuMissionUseCase and PageSettingsUseCase
 * bindings. Each get() resolves all seven providers in order and passes them to
 * UseCaseModule.INSTANCE.provideLoginUseCase, whose result is null-checked before it is returned.
 * Two of the inputs are themselves use cases, so building a LoginUseCase also builds whatever
 * those bindings need.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LoginUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.AuServiceRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.LoginRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginUseCaseFactory implements Provider<LoginUseCase> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  /**
   * Named for the ad ID use case but typed as PageSettingsUseCase; wiring follows the type.
   */
  private final Provider<PageSettingsUseCase> adIdUseCaseProvider;

  private final Provider<AuServiceRepository> auServiceRepositoryProvider;

  private final Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider;

  public LoginUseCaseFactory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      Provider<PageSettingsUseCase> adIdUseCaseProvider,
      Provider<AuServiceRepository> auServiceRepositoryProvider,
      Provider<ApplicationInfoRepository> applicationInfoRepositoryProvider) {
    // Storing providers instead of instances defers building the seven dependencies until get() is
    // called.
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
    // Providers run left to right, in the parameter order of provideLoginUseCase; an exception
    // from any of them stops the call before the module is reached.
    return provideLoginUseCase(loginRepositoryProvider.get(), deviceDataRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), appDataUseCaseProvider.get(), adIdUseCaseProvider.get(), auServiceRepositoryProvider.get(), applicationInfoRepositoryProvider.get());
  }

  public static LoginUseCase provideLoginUseCase(LoginRepository loginRepository,
      DeviceDataRepository deviceDataRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      PonkatsuMissionUseCase appDataUseCase, PageSettingsUseCase pageSettingsUseCase,
      AuServiceRepository auServiceRepository, ApplicationInfoRepository applicationInfoRepository) {
    // A null LoginUseCase from the module becomes a NullPointerException here, so injection sites
    // never see null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLoginUseCase(loginRepository, deviceDataRepository, encryptedDeviceDataRepository, appDataUseCase, pageSettingsUseCase, auServiceRepository, applicationInfoRepository));
  }
}
