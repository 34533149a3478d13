package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.LocationUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import repository.ApplicationInfoRepository;
import repository.DeviceDataRepository;
import repository.FirebaseRepository;
import repository.IdRepository;

/**
 * Despite its name, this supplies a LocationUseCase, built by
 * UseCaseModule.provideFirebaseUseCase.
 */
public final class AppInitUseCaseFactory implements zf.a_2 {
  private final zf.a_2 deviceDataRepositoryProvider;

  private final zf.a_2 firebaseRepositoryProvider;

  private final zf.a_2 idRepositoryProvider;

  private final zf.a_2 adIdUseCaseProvider;

  private final zf.a_2 handledAdsUseCaseProvider;

  private final zf.a_2 applicationInfoRepositoryProvider;

  /**
   * Order matters: adIdUseCaseProvider must yield a PageSettingsUseCase and
   * handledAdsUseCaseProvider a SessionUseCase2. Swapping any two arguments still compiles and
   * fails only at the casts in get().
   */
  public AppInitUseCaseFactory(zf.a_2 deviceDataRepositoryProvider,
      zf.a_2 firebaseRepositoryProvider,
      zf.a_2 idRepositoryProvider,
      zf.a_2 adIdUseCaseProvider,
      zf.a_2 handledAdsUseCaseProvider,
      zf.a_2 applicationInfoRepositoryProvider) {
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
  }

  @Override
  public LocationUseCase get() {
    // All six providers are asked again on every call, and nothing is kept between calls.
    return provideAppInitUseCase((DeviceDataRepository) deviceDataRepositoryProvider.get(), (FirebaseRepository) firebaseRepositoryProvider.get(), (IdRepository) idRepositoryProvider.get(), (PageSettingsUseCase) adIdUseCaseProvider.get(), (SessionUseCase2) handledAdsUseCaseProvider.get(), (ApplicationInfoRepository) applicationInfoRepositoryProvider.get());
  }

  public static LocationUseCase provideAppInitUseCase(
      DeviceDataRepository deviceDataRepository, FirebaseRepository firebaseRepository,
      IdRepository idRepository, PageSettingsUseCase pageSettingsUseCase,
      SessionUseCase2 sessionUseCase2, ApplicationInfoRepository applicationInfoRepository) {
    return (LocationUseCase) wf.b_2.d(UseCaseModule.INSTANCE.provideFirebaseUseCase(deviceDataRepository, firebaseRepository, idRepository, pageSettingsUseCase, sessionUseCase2, applicationInfoRepository));
  }
}
