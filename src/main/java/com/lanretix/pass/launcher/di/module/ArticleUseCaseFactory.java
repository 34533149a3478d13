package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdLogUseCase;
import com.lanretix.pass.launcher.usecase.AppLaunchUseCase;
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import repository.AbTestRepository;
import repository.AdRepository;
import repository.ArticleReadRepository;
import repository.ArticleRepository;
import repository.CookieRepository;
import repository.DeviceDataRepository;
import repository.DeviceInfoRepository;
import repository.EncryptedDeviceDataRepository;
import repository.FirebaseRepository;
import repository.IdRepository;
import repository.LocationRepository;
import repository.NoticeReadRepository;
import repository.SynapseRepository;

/**
 * Supplies an AdLogUseCase built by UseCaseModule.provideAdLogUseCase from twenty dependencies.
 * This factory keeps no instance: every get() resolves all twenty providers again and asks the
 * module again.
 */
public final class ArticleUseCaseFactory implements zf.a_2 {
  private final zf.a_2<ArticleRepository> articleRepositoryProvider;

  private final zf.a_2<AdRepository> adRepositoryProvider;

  private final zf.a_2<DeviceDataRepository> dataRepositoryProvider;

  private final zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final zf.a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final zf.a_2<AbTestRepository> abTestRepositoryProvider;

  private final zf.a_2<IdRepository> idRepositoryProvider;

  private final zf.a_2<NoticeReadRepository> noticeReadRepositoryProvider;

  /**
   * Wire by type, not by field name. Several fields here are named differently from their element
   * types; this one holds a PonkatsuMissionUseCase provider.
   */
  private final zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;

  private final zf.a_2<LogRecorderUseCase> appLogUseCaseProvider;

  private final zf.a_2<AppLaunchUseCase> appUseCaseProvider;

  private final zf.a_2<SessionUseCase> appSessionUseCaseProvider;

  private final zf.a_2<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider;

  private final zf.a_2<BrightnessUseCase> deviceInfoUseCaseProvider;

  private final zf.a_2<SynapseRepository> synapseRepositoryProvider;

  private final zf.a_2<ArticleReadRepository> articleReadRepositoryProvider;

  private final zf.a_2<CookieRepository> cookieRepositoryProvider;

  private final zf.a_2<FirebaseRepository> firebaseRepositoryProvider;

  private final zf.a_2<SessionUseCase2> handledAdsUseCaseProvider;

  private final zf.a_2<LocationRepository> locationRepositoryProvider;

  /**
   * Only stores the providers. None is resolved until get(), so building the factory does not
   * build any dependency.
   */
  public ArticleUseCaseFactory(zf.a_2<ArticleRepository> articleRepositoryProvider,
      zf.a_2<AdRepository> adRepositoryProvider, zf.a_2<DeviceDataRepository> dataRepositoryProvider,
      zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider,
      zf.a_2<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      zf.a_2<AbTestRepository> abTestRepositoryProvider, zf.a_2<IdRepository> idRepositoryProvider,
      zf.a_2<NoticeReadRepository> noticeReadRepositoryProvider,
      zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider,
      zf.a_2<LogRecorderUseCase> appLogUseCaseProvider, zf.a_2<AppLaunchUseCase> appUseCaseProvider,
      zf.a_2<SessionUseCase> appSessionUseCaseProvider,
      zf.a_2<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider,
      zf.a_2<BrightnessUseCase> deviceInfoUseCaseProvider,
      zf.a_2<SynapseRepository> synapseRepositoryProvider,
      zf.a_2<ArticleReadRepository> articleReadRepositoryProvider,
      zf.a_2<CookieRepository> cookieRepositoryProvider,
      zf.a_2<FirebaseRepository> firebaseRepositoryProvider,
      zf.a_2<SessionUseCase2> handledAdsUseCaseProvider,
      zf.a_2<LocationRepository> locationRepositoryProvider) {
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
   * provideAdLogUseCase. When adding a dependency, change the field, the constructor, this
   * signature and the get() arguments together.
   */
  public static AdLogUseCase createArticleUseCase(ArticleRepository articleRepository,
      AdRepository adRepository, DeviceDataRepository deviceDataRepository,
      DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository,
      AbTestRepository abTestRepository, IdRepository idRepository,
      NoticeReadRepository noticeReadRepository, PonkatsuMissionUseCase ponkatsuMissionUseCase,
      LogRecorderUseCase logRecorderUseCase, AppLaunchUseCase appLaunchUseCase,
      SessionUseCase sessionUseCase, ArticleActionUseCase articleActionUseCase,
      BrightnessUseCase brightnessUseCase, SynapseRepository synapseRepository,
      ArticleReadRepository articleReadRepository, CookieRepository cookieRepository,
      FirebaseRepository firebaseRepository, SessionUseCase2 sessionUseCase2,
      LocationRepository locationRepository) {
    // Returns what wf.b_2.d yields for the module's result; the factory adds no logic of its own.
    return wf.b_2.d(UseCaseModule.INSTANCE.provideAdLogUseCase(articleRepository, adRepository, deviceDataRepository, deviceInfoRepository, encryptedDeviceDataRepository, abTestRepository, idRepository, noticeReadRepository, ponkatsuMissionUseCase, logRecorderUseCase, appLaunchUseCase, sessionUseCase, articleActionUseCase, brightnessUseCase, synapseRepository, articleReadRepository, cookieRepository, firebaseRepository, sessionUseCase2, locationRepository));
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in this order:
   * repositories first, then the use cases, with the location repository last. If one provider
   * throws, the later ones are not resolved and no AdLogUseCase is returned.
   */
  @Override
  public AdLogUseCase get() {
    return createArticleUseCase(articleRepositoryProvider.get(), adRepositoryProvider.get(), dataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), abTestRepositoryProvider.get(), idRepositoryProvider.get(), noticeReadRepositoryProvider.get(), appDataUseCaseProvider.get(), appLogUseCaseProvider.get(), appUseCaseProvider.get(), appSessionUseCaseProvider.get(), articleImpressionLoggerUseCaseProvider.get(), deviceInfoUseCaseProvider.get(), synapseRepositoryProvider.get(), articleReadRepositoryProvider.get(), cookieRepositoryProvider.get(), firebaseRepositoryProvider.get(), handledAdsUseCaseProvider.get(), locationRepositoryProvider.get());
  }
}
