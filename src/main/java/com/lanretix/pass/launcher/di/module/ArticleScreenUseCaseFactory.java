package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.AdUseCase;
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase;
import com.lanretix.pass.launcher.usecase.BrightnessUseCase;
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase2;
import repository.AbTestRepository;
import repository.AdRepository;
import repository.ArticleReadRepository;
import repository.ArticleRepository;
import repository.ArticleSearchHistoryRepository;
import repository.DeviceDataRepository;
import repository.DeviceInfoRepository;
import repository.FirebaseRepository;
import repository.IdRepository;

/**
 * Builds the AdUseCase from fourteen providers by handing their values to UseCaseModule.INSTANCE.
 * Several field names do not match the types they hold. What gets injected is fixed by each
 * generic type and by argument position, not by the name.
 */
public final class ArticleScreenUseCaseFactory implements zf.a_2<AdUseCase> {
    private final zf.a_2<AbTestRepository> abTestRepositoryProvider;
    private final zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider;
    private final zf.a_2<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider;
    private final zf.a_2<ArticleReadRepository> articleReadRepositoryProvider;
    private final zf.a_2<ArticleRepository> articleRepositoryProvider;
    private final zf.a_2<ArticleSearchHistoryRepository> articleSearchHistoryRepositoryProvider;
    private final zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider;
    private final zf.a_2<BrightnessUseCase> deviceInfoUseCaseProvider;
    private final zf.a_2<FirebaseRepository> firebaseRepositoryProvider;
    private final zf.a_2<SessionUseCase2> handledAdsUseCaseProvider;
    private final zf.a_2<IdRepository> idRepositoryProvider;
    private final zf.a_2<LogRecorderUseCase> appLogUseCaseProvider;
    private final zf.a_2<AdRepository> adRepositoryProvider;
    private final zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider;

    /**
     * Only stores the providers. None of them is asked for a value here, so constructing this
     * object creates no dependency yet.
     */
    public ArticleScreenUseCaseFactory(zf.a_2<PonkatsuMissionUseCase> appDataUseCaseProvider, zf.a_2<DeviceDataRepository> deviceDataRepositoryProvider, zf.a_2<DeviceInfoRepository> deviceInfoRepositoryProvider, zf.a_2<ArticleRepository> articleRepositoryProvider, zf.a_2<ArticleReadRepository> articleReadRepositoryProvider, zf.a_2<ArticleSearchHistoryRepository> articleSearchHistoryRepositoryProvider, zf.a_2<AdRepository> adRepositoryProvider, zf.a_2<AbTestRepository> abTestRepositoryProvider, zf.a_2<IdRepository> idRepositoryProvider, zf.a_2<LogRecorderUseCase> appLogUseCaseProvider, zf.a_2<ArticleActionUseCase> articleImpressionLoggerUseCaseProvider, zf.a_2<BrightnessUseCase> deviceInfoUseCaseProvider, zf.a_2<FirebaseRepository> firebaseRepositoryProvider, zf.a_2<SessionUseCase2> handledAdsUseCaseProvider) {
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
     * Arguments must follow the parameter order of provideArticleHistoryUseCase, which differs
     * from the field declaration order above. This can be called directly when all fourteen
     * dependencies are already at hand.
     */
    public static AdUseCase createInstance(PonkatsuMissionUseCase appDataUseCase, DeviceDataRepository deviceDataRepository, DeviceInfoRepository deviceInfoRepository, ArticleRepository articleRepository, ArticleReadRepository articleReadRepository, ArticleSearchHistoryRepository articleSearchHistoryRepository, AdRepository adRepository, AbTestRepository abTestRepository, IdRepository idRepository, LogRecorderUseCase appLogUseCase, ArticleActionUseCase articleImpressionLoggerUseCase, BrightnessUseCase deviceInfoUseCase, FirebaseRepository firebaseRepository, SessionUseCase2 handledAdsUseCase) {
        AdUseCase provideArticleHistoryUseCase = UseCaseModule.INSTANCE.provideArticleHistoryUseCase(appDataUseCase, deviceDataRepository, deviceInfoRepository, articleRepository, articleReadRepository, articleSearchHistoryRepository, adRepository, abTestRepository, idRepository, appLogUseCase, articleImpressionLoggerUseCase, deviceInfoUseCase, firebaseRepository, handledAdsUseCase);
        // The module result is passed through wf.b_2.d before it is returned.
        return wf.b_2.d(provideArticleHistoryUseCase);
    }

    @Override
    public AdUseCase get() {
        // Keeps no instance between calls: each call asks all fourteen providers again and calls
        // the module again. Java evaluates arguments left to right, so if one provider throws, the
        // providers after it are never asked.
        return createInstance(this.appDataUseCaseProvider.get(), this.deviceDataRepositoryProvider.get(), this.deviceInfoRepositoryProvider.get(), this.articleRepositoryProvider.get(), this.articleReadRepositoryProvider.get(), this.articleSearchHistoryRepositoryProvider.get(), this.adRepositoryProvider.get(), this.abTestRepositoryProvider.get(), this.idRepositoryProvider.get(), this.appLogUseCaseProvider.get(), this.articleImpressionLoggerUseCaseProvider.get(), this.deviceInfoUseCaseProvider.get(), this.firebaseRepositoryProvider.get(), this.handledAdsUseCaseProvider.get());
    }
}
