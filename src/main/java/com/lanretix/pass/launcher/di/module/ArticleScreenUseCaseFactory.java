/*
 * Builds an AdUseCase from fourteen dependencies, a mix of repositories and other use cases, by
 * passing them to UseCaseModule.INSTANCE.provideArticleHistoryUseCase. Each dependency is held as
 * its own provider and resolved only when get runs. The static createInstance performs the same
 * construction for callers that already hold all fourteen objects. If the module returns null, the
 * result check fails immediately. This file has the widest dependency set in this package, so a
 * change to the module method's signature means editing the field list, the constructor,
 * createInstance and get together.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdUseCase;
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import com.lanretix.pass.launcher.repository.AbTestRepository;
import com.lanretix.pass.launcher.repository.AdRepository;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.ArticleRepository;
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.FirebaseRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

/**
 * Holds one provider per dependency and no built AdUseCase, so nothing is cached between calls to
 * get.
 */
public final class ArticleScreenUseCaseFactory implements javax.inject.Provider<AdUseCase> {
    private final javax.inject.Provider<AbTestRepository> abTestRepositoryProvider;
    private final javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider;
    private final javax.inject.Provider<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider;
    private final javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider;
    private final javax.inject.Provider<ArticleRepository> articleRepositoryProvider;
    private final javax.inject.Provider<ArticleSearchHistoryRepository> articleSearchHistoryRepositoryProvider;
    private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;
    private final javax.inject.Provider<BrightnessUseCase> deviceInfoUseCaseProvider;
    private final javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider;
    /**
     * Typed as SessionUseCase2, the same type AbTestUseCaseFactory supplies, so one use case
     * produced by these factories depends on another.
     */
    private final javax.inject.Provider<SessionUseCase2> handledAdsUseCaseProvider;
    private final javax.inject.Provider<IdRepository> idRepositoryProvider;
    private final javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider;
    private final javax.inject.Provider<AdRepository> adRepositoryProvider;
    private final javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * The parameter order here, not the field declaration order, is what callers depend on. It
     * matches createInstance so that get can forward values position by position.
     */
    public ArticleScreenUseCaseFactory(javax.inject.Provider<PonkatsuMissionUseCase> appDataUseCaseProvider, javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider, javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider, javax.inject.Provider<ArticleRepository> articleRepositoryProvider, javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider, javax.inject.Provider<ArticleSearchHistoryRepository> articleSearchHistoryRepositoryProvider, javax.inject.Provider<AdRepository> adRepositoryProvider, javax.inject.Provider<AbTestRepository> abTestRepositoryProvider, javax.inject.Provider<IdRepository> idRepositoryProvider, javax.inject.Provider<LogRecorderUseCase> appLogUseCaseProvider, javax.inject.Provider<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider, javax.inject.Provider<BrightnessUseCase> deviceInfoUseCaseProvider, javax.inject.Provider<FirebaseRepository> firebaseRepositoryProvider, javax.inject.Provider<SessionUseCase2> handledAdsUseCaseProvider) {
        this.appDataUseCaseProvider = appDataUseCaseProvider;
        this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.articleReadRepositoryProvider = articleReadRepositoryProvider;
        this.articleSearchHistoryRepositoryProvider = articleSearchHistoryRepositoryProvider;
        this.adRepositoryProvider = adRepositoryProvider;
        this.abTestRepositoryProvider = abTestRepositoryProvider;
        this.idRepositoryProvider = idRepositoryProvider;
        this.appLogUseCaseProvider = appLogUseCaseProvider;
        this.articleImpressionLoggerUseCaseProvider = articleImpressionLoggerUseCaseProvider;
        this.deviceInfoUseCaseProvider = deviceInfoUseCaseProvider;
        this.firebaseRepositoryProvider = firebaseRepositoryProvider;
        this.handledAdsUseCaseProvider = handledAdsUseCaseProvider;
    }

    /**
     * All fourteen parameter types are distinct. A swapped or missing argument, here or in the
     * module call below, therefore fails to compile instead of silently wiring the wrong object.
     */
    public static AdUseCase createInstance(PonkatsuMissionUseCase appDataUseCase, DeviceDataRepository deviceDataRepository, DeviceInfoRepository deviceInfoRepository, ArticleRepository articleRepository, ArticleReadRepository articleReadRepository, ArticleSearchHistoryRepository articleSearchHistoryRepository, AdRepository adRepository, AbTestRepository abTestRepository, IdRepository idRepository, LogRecorderUseCase appLogUseCase, ArticleActionUseCase articleImpressionLoggerUseCase, BrightnessUseCase deviceInfoUseCase, FirebaseRepository firebaseRepository, SessionUseCase2 handledAdsUseCase) {
        AdUseCase provideArticleHistoryUseCase = UseCaseModule.INSTANCE.provideArticleHistoryUseCase(appDataUseCase, deviceDataRepository, deviceInfoRepository, articleRepository, articleReadRepository, articleSearchHistoryRepository, adRepository, abTestRepository, idRepository, appLogUseCase, articleImpressionLoggerUseCase, deviceInfoUseCase, firebaseRepository, handledAdsUseCase);
        // Turns a null from provideArticleHistoryUseCase into a NullPointerException at
        // construction time.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provideArticleHistoryUseCase);
    }

    @Override
    public AdUseCase get() {
        // Java evaluates these fourteen provider lookups left to right. If one lookup throws, the
        // earlier ones have already run and no AdUseCase is built. Each call repeats all fourteen
        // lookups.
        return createInstance(this.appDataUseCaseProvider.get(), this.deviceDataRepositoryProvider.get(), this.deviceInfoRepositoryProvider.get(), this.articleRepositoryProvider.get(), this.articleReadRepositoryProvider.get(), this.articleSearchHistoryRepositoryProvider.get(), this.adRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.idRepositoryProvider.get(), this.appLogUseCaseProvider.get(), this.articleImpressionLoggerUseCaseProvider.get(), this.deviceInfoUseCaseProvider.get(), this.firebaseRepositoryProvider.get(), this.handledAdsUseCaseProvider.get());
    }
}
