/*
 * Assembles an AdUseCase2 from thirteen dependencies: eight repositories and five use cases. get()
 * asks each provider for its value in constructor order, casts each value to the parameter type
 * the module expects and passes them to the static provideHomeUseCase. That method calls
 * UseCaseModule.INSTANCE.provideArticleFeedUseCase and throws if the result is null. Fields,
 * constructor parameters, get() arguments and module parameters must stay aligned. Every provider
 * is raw, so the compiler cannot catch a swap between two of them; it only surfaces at runtime as
 * ClassCastException.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdUseCase2;
import com.lanretix.pass.launcher.usecase.AppPreferenceUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.ArticleRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

public final class HomeUseCaseFactory implements javax.inject.Provider {
  /**
   * get() casts this provider's value to DeviceDataRepository and passes it first.
   */
  private final javax.inject.Provider dataRepositoryProvider;

  private final javax.inject.Provider deviceInfoRepositoryProvider;

  /**
   * Yields the PonkatsuMissionUseCase, which is passed third.
   */
  private final javax.inject.Provider appDataUseCaseProvider;

  private final javax.inject.Provider articleRepositoryProvider;

  /**
   * Yields the ArticleReadRepository, which is passed fifth.
   */
  private final javax.inject.Provider articleReadRepositoryProvider;

  private final javax.inject.Provider adRepositoryProvider;

  private final javax.inject.Provider firebaseRepositoryProvider;

  /**
   * Yields the AbTestRepository, which is passed eighth.
   */
  private final javax.inject.Provider abTestRepositoryProvider;

  private final javax.inject.Provider idRepositoryProvider;

  /**
   * get() casts this provider's value to PageSettingsUseCase and passes it tenth.
   */
  private final javax.inject.Provider adIdUseCaseProvider;

  /**
   * get() casts this provider's value to SessionUseCase2 and passes it eleventh.
   */
  private final javax.inject.Provider handledAdsUseCaseProvider;

  private final javax.inject.Provider applicationInfoRepositoryProvider;

  /**
   * get() casts this provider's value to AppPreferenceUseCase and passes it last.
   */
  private final javax.inject.Provider mainUseCaseProvider;

  /**
   * Takes thirteen providers in a fixed order. Whoever creates this factory must pass them in
   * exactly this sequence, because each is stored in the same-named field and later cast by
   * position in get().
   */
  public HomeUseCaseFactory(javax.inject.Provider dataRepositoryProvider,
      javax.inject.Provider deviceInfoRepositoryProvider,
      javax.inject.Provider appDataUseCaseProvider,
      javax.inject.Provider articleRepositoryProvider,
      javax.inject.Provider articleReadRepositoryProvider,
      javax.inject.Provider adRepositoryProvider,
      javax.inject.Provider firebaseRepositoryProvider,
      javax.inject.Provider abTestRepositoryProvider,
      javax.inject.Provider idRepositoryProvider,
      javax.inject.Provider adIdUseCaseProvider,
      javax.inject.Provider handledAdsUseCaseProvider,
      javax.inject.Provider applicationInfoRepositoryProvider,
      javax.inject.Provider mainUseCaseProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
    this.applicationInfoRepositoryProvider = applicationInfoRepositoryProvider;
    this.mainUseCaseProvider = mainUseCaseProvider;
  }

  @Override
  public AdUseCase2 get() {
    // All thirteen providers are resolved left to right before the module runs, so a failure in an
    // early provider means the later ones are never asked. Nothing is cached: a second get()
    // resolves every provider again and calls the module again.
    return provideHomeUseCase((DeviceDataRepository) dataRepositoryProvider.get(), (DeviceInfoRepository) deviceInfoRepositoryProvider.get(), (PonkatsuMissionUseCase) appDataUseCaseProvider.get(), (ArticleRepository) articleRepositoryProvider.get(), (ArticleReadRepository) articleReadRepositoryProvider.get(), (AdRepository) adRepositoryProvider.get(), (FirebaseRepository) firebaseRepositoryProvider.get(), (AbTestRepository) abTestRepositoryProvider.get(), (IdRepository) idRepositoryProvider.get(), (PageSettingsUseCase) adIdUseCaseProvider.get(), (SessionUseCase2) handledAdsUseCaseProvider.get(), (ApplicationInfoRepository) applicationInfoRepositoryProvider.get(), (AppPreferenceUseCase) mainUseCaseProvider.get());
  }

  /**
   * Can be used directly with ready-made objects. Its argument order matches the module method one
   * to one.
   */
  public static AdUseCase2 provideHomeUseCase(DeviceDataRepository deviceDataRepository,
      DeviceInfoRepository deviceInfoRepository, PonkatsuMissionUseCase ponkatsuMissionUseCase,
      ArticleRepository articleRepository, ArticleReadRepository articleReadRepository,
      AdRepository adRepository, FirebaseRepository firebaseRepository,
      AbTestRepository abTestRepository, IdRepository idRepository,
      PageSettingsUseCase pageSettingsUseCase, SessionUseCase2 sessionUseCase2,
      ApplicationInfoRepository applicationInfoRepository,
      AppPreferenceUseCase appPreferenceUseCase) {
    // provideArticleFeedUseCase builds the result, and checkNotNullFromProvides turns a null from
    // it into NullPointerException, so injection sites never see null.
    return (AdUseCase2) dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideArticleFeedUseCase(deviceDataRepository, deviceInfoRepository, ponkatsuMissionUseCase, articleRepository, articleReadRepository, adRepository, firebaseRepository, abTestRepository, idRepository, pageSettingsUseCase, sessionUseCase2, applicationInfoRepository, appPreferenceUseCase));
  }
}
