/*
 * Assembles an AdInitUseCase from six dependencies. get() pulls each one from its provider, casts
 * it to the type the module expects and passes them in a fixed order to the static
 * provideAppInitUseCase. That method delegates to UseCaseModule.INSTANCE and rejects a null
 * result. The factory keeps no built instance, so each get() call yields whatever the module
 * method returns for that call.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdInitUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

/**
 * Despite its name, this supplies a AdInitUseCase, built by
 * UseCaseModule.provideFirebaseUseCase.
 */
public final class AppInitUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider deviceDataRepositoryProvider;

  private final javax.inject.Provider firebaseRepositoryProvider;

  private final javax.inject.Provider idRepositoryProvider;

  /**
   * get() casts this provider's value to PageSettingsUseCase and passes it fourth.
   */
  private final javax.inject.Provider adIdUseCaseProvider;

  /**
   * get() casts this provider's value to SessionUseCase2 and passes it fifth.
   */
  private final javax.inject.Provider handledAdsUseCaseProvider;

  private final javax.inject.Provider applicationInfoRepositoryProvider;

  public AppInitUseCaseFactory(javax.inject.Provider deviceDataRepositoryProvider,
      javax.inject.Provider firebaseRepositoryProvider,
      javax.inject.Provider idRepositoryProvider,
      javax.inject.Provider adIdUseCaseProvider,
      javax.inject.Provider handledAdsUseCaseProvider,
      javax.inject.Provider applicationInfoRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
  }

  @Override
  public AdInitUseCase get() {
    // Providers are resolved left to right in argument order. If any provider throws, the call
    // stops before the module method runs.
    return provideAppInitUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get(), (FirebaseRepository) firebaseRepositoryProvider.get(), (IdRepository) idRepositoryProvider.get(), (PageSettingsUseCase) adIdUseCaseProvider.get(), (SessionUseCase2) handledAdsUseCaseProvider.get(), (ApplicationInfoRepository) applicationInfoRepositoryProvider.get());
  }

  public static AdInitUseCase provideAppInitUseCase(
      DeviceDataRepository deviceDataRepository, FirebaseRepository firebaseRepository,
      IdRepository idRepository, PageSettingsUseCase pageSettingsUseCase,
      SessionUseCase2 sessionUseCase2, ApplicationInfoRepository applicationInfoRepository) {
    // A null from provideFirebaseUseCase becomes a NullPointerException here instead of an
    // injected null.
    return (AdInitUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFirebaseUseCase(deviceDataRepository, firebaseRepository, idRepository, pageSettingsUseCase, sessionUseCase2, applicationInfoRepository));
  }
}
