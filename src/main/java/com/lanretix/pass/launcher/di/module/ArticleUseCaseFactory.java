/*
 * Assembles an AdLogUseCase by collecting twenty repositories and use cases and passing them, in
 * one fixed order, to UseCaseModule.provideArticleUseCase. The constructor stores one Provider per
 * dependency; get() resolves each of them left to right and hands the results to the static
 * createArticleUseCase, which calls the module and rejects a null result. A dependency's position
 * in each list is what ties its provider to the module parameter it fills, so the slot numbers
 * noted on the fields below hold across fields, constructor, static parameters and the get() call.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdLogUseCase;
import com.lanretix.pass.launcher.usecase.AppUseCase;
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.ArticleRepository;
import com.lanretix.pass.launcher.repository.CookieRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;
import com.lanretix.pass.launcher.repository.LocationRepository;
import com.lanretix.pass.launcher.repository.NoticeReadRepository;
import com.lanretix.pass.launcher.repository.SynapseRepository;

/**
 * Supplies an AdLogUseCase built by UseCaseModule.provideArticleUseCase from twenty dependencies.
 * This factory keeps no instance: every get() resolves all twenty providers again and asks the
 * module again.
 */
public final class ArticleUseCaseFactory implements javax.inject.Provider {
  /**
   * Slot 1 of 20; each field below sits in the same position it takes in the constructor and in
   * the get() call.
   */
  private final javax.inject.Provider<ArticleRepository> articleRepositoryProvider;

  private final javax.inject.Provider<AdRepository> adRepositoryProvider;

  /**
   * Slot 3: despite the field name, it supplies the DeviceDataRepository passed on as
   * deviceDataRepository.
   */
  private final javax.inject.Provider<DeviceDataRepository> dataRepositoryProvider;

  /**
   * Slot 4: the DeviceInfoRepository, a different type from the BrightnessUseCase in slot 14 held
   * by deviceInfoUseCaseProvider.
   */
  private final javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final javax.inject.Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final javax.inject.Provider<AbTestRepository> abTestRepositoryProvider;

  private final javax.inject.Provider<IdRepository> idRepositoryProvider;

  private final javax.inject.Provider<NoticeReadRepository> noticeReadRepositoryProvider;

  /**
   * Slot 9: the PonkatsuMissionUseCase argument, whatever the field name suggests.
   */
  private final javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;

  /**
   * Slot 10: the LogRecorderUseCase argument.
   */
  private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;

  /**
   * Slot 11: the AppUseCase, passed on under the parameter name appLaunchUseCase.
   */
  private final javax.inject.Provider<AppUseCase> appUseCaseProvider;

  /**
   * Slot 12: the SessionUseCase; SessionUseCase2 is a separate type and fills slot 19.
   */
  private final javax.inject.Provider<SessionUseCase> appSessionUseCaseProvider;

  /**
   * Slot 13: the ArticleActionUseCase argument.
   */
  private final javax.inject.Provider<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider;

  /**
   * Slot 14: a BrightnessUseCase, not a DeviceInfoRepository; that repository is slot 4.
   */
  private final javax.inject.Provider<BrightnessUseCase> deviceInfoUseCaseProvider;

  /**
   * Slot 15: the SynapseRepository, the first of the repositories that follow the run of use
   * cases.
   */
  private final javax.inject.Provider<SynapseRepository> synapseRepositoryProvider;

  private final javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider;

  private final javax.inject.Provider<CookieRepository> cookieRepositoryProvider;

  private final javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider;

  /**
   * Slot 19: the SessionUseCase2 argument.
   */
  private final javax.inject.Provider<SessionUseCase2> handledAdsUseCaseProvider;

  /**
   * Slot 20, the last: the LocationRepository.
   */
  private final javax.inject.Provider<LocationRepository> locationRepositoryProvider;

  public ArticleUseCaseFactory(javax.inject.Provider<ArticleRepository> articleRepositoryProvider,
      javax.inject.Provider<AdRepository> adRepositoryProvider, javax.inject.Provider<DeviceDataRepository> dataRepositoryProvider,
      javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      javax.inject.Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      javax.inject.Provider<AbTestRepository> abTestRepositoryProvider, javax.inject.Provider<IdRepository> idRepositoryProvider,
      javax.inject.Provider<NoticeReadRepository> noticeReadRepositoryProvider,
      javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider,
      javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider, javax.inject.Provider<AppUseCase> appUseCaseProvider,
      javax.inject.Provider<SessionUseCase> appSessionUseCaseProvider,
      javax.inject.Provider<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider,
      javax.inject.Provider<BrightnessUseCase> deviceInfoUseCaseProvider,
      javax.inject.Provider<SynapseRepository> synapseRepositoryProvider,
      javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider,
      javax.inject.Provider<CookieRepository> cookieRepositoryProvider,
      javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider,
      javax.inject.Provider<SessionUseCase2> handledAdsUseCaseProvider,
      javax.inject.Provider<LocationRepository> locationRepositoryProvider) {
    // Only stores the providers; no dependency is resolved until get() runs, so creating the
    // factory does not build any of the twenty objects.
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.noticeReadRepositoryProvider = noticeReadRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appLogUseCaseProvider = appLogUseCaseProvider;
    this.appUseCaseProvider = appUseCaseProvider;
    this.appSessionUseCaseProvider = appSessionUseCaseProvider;
    this.articleImpressionLoggerUseCaseProvider = articleImpressionLoggerUseCaseProvider;
    this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
    this.synapseRepositoryProvider = synapseRepositoryProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Static entry point for callers that already hold the instances. Parameter order mirrors
   * provideArticleUseCase. When adding a dependency, change the field, the constructor, this
   * signature and the get() arguments together.
   */
  public static AdLogUseCase createArticleUseCase(ArticleRepository articleRepository,
      AdRepository adRepository, DeviceDataRepository deviceDataRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository, IdRepository idRepository,
      NoticeReadRepository noticeReadRepository, PonkatsuMissionUseCase ponkatsuMissionUseCase,
      LogRecorderUseCase logRecorderUseCase, AppUseCase appLaunchUseCase,
      SessionUseCase sessionUseCase, ArticleActionUseCase articleActionUseCase,
      BrightnessUseCase brightnessUseCase, SynapseRepository synapseRepository,
      ArticleReadRepository articleReadRepository, CookieRepository cookieRepository,
      FirebaseRepository firebaseRepository, SessionUseCase2 sessionUseCase2,
      LocationRepository locationRepository) {
    // Passes its parameters straight through in the same order; checkNotNullFromProvides throws
    // NullPointerException when the module returns null, so a null AdLogUseCase never leaves this
    // method.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideArticleUseCase(articleRepository, adRepository, deviceDataRepository, deviceInfoRepository, encryptedDeviceDataRepository, abTestRepository, idRepository, noticeReadRepository, ponkatsuMissionUseCase, logRecorderUseCase, appLaunchUseCase, sessionUseCase, articleActionUseCase, brightnessUseCase, synapseRepository, articleReadRepository, cookieRepository, firebaseRepository, sessionUseCase2, locationRepository));
  }

  @Override
  public AdLogUseCase get() {
    // The twenty providers are called first to last; if, say, the ninth one throws, providers ten
    // through twenty are never asked and the module is not called. Two get() calls therefore make
    // forty provider calls, and whether those return shared objects depends on the providers
    // passed in.
    return createArticleUseCase(articleRepositoryProvider.get(), adRepositoryProvider.get(), dataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), noticeReadRepositoryProvider.get(), appDataUseCaseProvider.get(), appLogUseCaseProvider.get(), appUseCaseProvider.get(), appSessionUseCaseProvider.get(), articleImpressionLoggerUseCaseProvider.get(), deviceInfoUseCaseProvider.get(), synapseRepositoryProvider.get(), articleReadRepositoryProvider.get(), cookieRepositoryProvider.get(), firebaseRepositoryProvider.get(), handledAdsUseCaseProvider.get(), locationRepositoryProvider.get());
  }
}
