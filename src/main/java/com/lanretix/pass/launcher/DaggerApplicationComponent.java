package com.lanretix.pass.launcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The root component that Hilt's processor writes for this app, written by build/gen_component.py from the
 * factories in di/module, the screens' members injectors and the view models' constructors. Every binding
 * is one instance for the application, but the Navigator, which belongs to the activity.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
      this.applicationContextModule = module;
      return this;
    }

    public LauncherServiceBase build() {
      return new SingletonC(applicationContextModule);
    }
  }

  private static final class SingletonC extends LauncherServiceBase {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    private final com.lanretix.pass.launcher.di.module.NetworkModule networkModule = new com.lanretix.pass.launcher.di.module.NetworkModule();
    private final com.lanretix.pass.launcher.di.module.DatabaseModule databaseModule = new com.lanretix.pass.launcher.di.module.DatabaseModule();
    private final Provider<com.lanretix.pass.launcher.db.dao.ArticleDao> ArticleDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.DatabaseDaoFactory.provideDao(databaseModule, CarrotDatabaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.db.dao.CarrotDao> CarrotDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.CarrotDaoFactory.createInstance(databaseModule, CarrotDatabaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.db.dao.CarrotDatabase> CarrotDatabaseProvider = single(() -> com.lanretix.pass.launcher.di.module.CarrotDatabaseFactory.createInstance(databaseModule, (android.app.Application) appContext()));
    private final Provider<com.lanretix.pass.launcher.db.dao.NoticeReadDao> NoticeReadDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeDaoFactory.createInstance(databaseModule, CarrotDatabaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.AbTestRepository> AbTestRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataAbTestFactory.createDeviceDataAbTest(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.AdFeedbackRepository> AdFeedbackRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DefaultConfigFactory.createDefaultConfig());
    private final Provider<com.lanretix.pass.launcher.repository.AdRepository> AdRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextAdFactory.createContextAd((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.AdjustRepository> AdjustRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustRepositoryFactory.provideAdjustRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.AppRepository> AppRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AppRepositoryFactory.provideAppRepository(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.ApplicationInfoRepository> ApplicationInfoRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApplicationInfoRepositoryFactory.provideApplicationInfoRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.AreaPresetRepository> AreaPresetRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AppStorageRepositoryFactory.provideAppStorageRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.AreaRepository> AreaRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.RemoteRepositoryFactory.provideRemoteRepository(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.ArticleReadRepository> ArticleReadRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleReadRepositoryFactory.provideArticleReadRepository(ArticleDaoProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.ArticleRepository> ArticleRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiRepositoryFactory.provideApiRepository(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository> ArticleSearchHistoryRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalRepositoryFactory.provideLocalRepository(CarrotDaoProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.AuServiceRepository> AuServiceRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiServiceFactory2.create((android.content.Context) appContext(), ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.AwsRepository> AwsRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextServiceFactory.createContextService((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.BuildRepository> BuildRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.BuildRepositoryFactory.create());
    private final Provider<com.lanretix.pass.launcher.repository.ContextRepository> ContextRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextRepositoryFactory.create((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.CookieRepository> CookieRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalRepositoryFactory2.create());
    private final Provider<com.lanretix.pass.launcher.repository.DeviceDataRepository> DeviceDataRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataRepositoryFactory.provideDeviceDataRepository((android.content.Context) appContext(), ContextRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.DeviceInfoRepository> DeviceInfoRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceInfoRepositoryFactory.provideDeviceInfoRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository> EncryptedDeviceDataRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.StorageRepositoryFactory.provideStorageRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.FirebaseRepository> FirebaseRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.FirebaseRepositoryFactory.provideFirebaseRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.IdRepository> IdRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextDeviceIdFactory.createContextDeviceId((android.content.Context) appContext(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.KinesisLogRepository> KinesisLogRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ConfigRepositoryFactory.provideConfigRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.LocationRepository> LocationRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalStorageFactory.createInstance((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.LoginRepository> LoginRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiServiceFactory.createInstance((android.content.Context) appContext(), ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.MissionRepository> MissionRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiAdapterServiceFactory.createApiAdapterService(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.NetworkRepository> NetworkRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.PreferenceStoreFactory.createInstance((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.NoticeReadRepository> NoticeReadRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeRepositoryFactory.createInstance(NoticeReadDaoProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.NoticeRepository> NoticeRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleApiFactory.createArticleApi(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.PushSettingRepository> PushSettingRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextDataFactory.createContextData((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.PushSettingRequestRepository> PushSettingRequestRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiAdapterEndpointFactory.createApiAdapterEndpoint(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.SynapseRepository> SynapseRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextSynapseFactory.createContextSynapse((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.UserRepository> UserRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.UserRepositoryFactory.provideUserRepository(ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdFeedbackUseCase> AdFeedbackUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdFeedbackUseCaseFactory.provideAdFeedbackUseCase(AdFeedbackRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdInitUseCase> AdInitUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppInitUseCaseFactory.provideAppInitUseCase(DeviceDataRepositoryProvider.get(), FirebaseRepositoryProvider.get(), IdRepositoryProvider.get(), PageSettingsUseCaseProvider.get(), SessionUseCase2Provider.get(), ApplicationInfoRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdLogUseCase> AdLogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleUseCaseFactory.createArticleUseCase(ArticleRepositoryProvider.get(), AdRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), NoticeReadRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), LogRecorderUseCaseProvider.get(), AppUseCaseProvider.get(), SessionUseCaseProvider.get(), ArticleActionUseCaseProvider.get(), BrightnessUseCaseProvider.get(), SynapseRepositoryProvider.get(), ArticleReadRepositoryProvider.get(), CookieRepositoryProvider.get(), FirebaseRepositoryProvider.get(), SessionUseCase2Provider.get(), LocationRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdRewardUseCase> AdRewardUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.HandledAdsUseCaseFactory.create(DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), AdRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), SessionUseCase2Provider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdUseCase> AdUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleScreenUseCaseFactory.createInstance(PonkatsuMissionUseCaseProvider.get(), DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), ArticleRepositoryProvider.get(), ArticleReadRepositoryProvider.get(), ArticleSearchHistoryRepositoryProvider.get(), AdRepositoryProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), LogRecorderUseCaseProvider.get(), ArticleActionUseCaseProvider.get(), BrightnessUseCaseProvider.get(), FirebaseRepositoryProvider.get(), SessionUseCase2Provider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AdUseCase2> AdUseCase2Provider = single(() -> com.lanretix.pass.launcher.di.module.HomeUseCaseFactory.provideHomeUseCase(DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), ArticleRepositoryProvider.get(), ArticleReadRepositoryProvider.get(), AdRepositoryProvider.get(), FirebaseRepositoryProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), PageSettingsUseCaseProvider.get(), SessionUseCase2Provider.get(), ApplicationInfoRepositoryProvider.get(), AppPreferenceUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AppInitUseCase> AppInitUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.HomeFeedUseCaseFactory.provideHomeFeedUseCase(DeviceDataRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), ArticleReadRepositoryProvider.get(), LaunchUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AppPreferenceUseCase> AppPreferenceUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppSessionUseCaseFactory.provideAppStartUseCase(LogRecorderUseCaseProvider.get(), PonkatsuMissionUseCaseProvider.get(), SessionUseCaseProvider.get(), AppUseCaseProvider.get(), DeviceDataRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AppThemeSettingUseCase> AppThemeSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory4.create(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AppUseCase> AppUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserUseCaseFactory.create(UserRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), ApplicationInfoRepositoryProvider.get(), PushSettingRepositoryProvider.get(), AdRepositoryProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), ArticleReadRepositoryProvider.get(), FirebaseRepositoryProvider.get(), SynapseRepositoryProvider.get(), PermissionUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.ArticleActionUseCase> ArticleActionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustSetupUseCaseFactory.provideAdjustSetupUseCase(DeviceDataRepositoryProvider.get(), IdRepositoryProvider.get(), FirebaseRepositoryProvider.get(), PermissionUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AuNoticeListUseCase> AuNoticeListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseUseCaseFactory.createInstance(SynapseRepositoryProvider.get(), LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AuServiceListUseCase> AuServiceListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseLogUseCaseFactory.createInstance(SynapseRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.BrightnessUseCase> BrightnessUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceInfoUseCaseFactory.createDeviceInfoUseCase(DeviceInfoRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.CacheWarmupUseCase> CacheWarmupUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataLinkUseCaseFactory.createDeviceDataLinkUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.ConsentUseCase> ConsentUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserDeviceUseCaseFactory.createUserDeviceUseCase(UserRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), SearchQueryUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.DeviceInfoUseCase> DeviceInfoUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginFlowUseCaseFactory.createInstance(DeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get(), LoginUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase> FontSizeSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataSettingsUseCaseFactory.createDeviceDataSettingsUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.GenderAgeUseCase> GenderAgeUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppUserUseCaseFactory.createAppUserUseCase(PonkatsuMissionUseCaseProvider.get(), UserRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LaunchDialogUseCase> LaunchDialogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.InitialUseCaseFactory.provideInitialUseCase());
    private final Provider<com.lanretix.pass.launcher.usecase.LaunchUseCase> LaunchUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingUseCaseFactory.providePushSettingUseCase(AbTestRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), PushSettingRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LocationUseCase> LocationUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LocationDeviceUseCaseFactory.createLocationDeviceUseCase(LocationRepositoryProvider.get(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LogRecorderUseCase> LogRecorderUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppUseCaseFactory.create(ApplicationInfoRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), BuildRepositoryProvider.get(), KinesisLogRepositoryProvider.get(), SessionUseCaseProvider.get(), AbTestRepositoryProvider.get(), IdRepositoryProvider.get(), AdjustRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LogUseCase> LogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MissionStatusUseCaseFactory.provideMissionStatusUseCase(PonkatsuMissionUseCaseProvider.get(), LogRecorderUseCaseProvider.get(), DeviceDataRepositoryProvider.get(), ApplicationInfoRepositoryProvider.get(), MissionUseCaseProvider.get(), AuServiceRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LoginUseCase> LoginUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginUseCaseFactory.provideLoginUseCase(LoginRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), PageSettingsUseCaseProvider.get(), AuServiceRepositoryProvider.get(), ApplicationInfoRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.MissionUseCase> MissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MissionUseCaseFactory.create(MissionRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), LoginUseCaseProvider.get(), NetworkRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.NoticeListViewUseCase> NoticeListViewUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeUseCaseFactory.create(NoticeRepositoryProvider.get(), NoticeReadRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase> NotificationSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceUseCaseFactory.provideDeviceUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.OnboardingUseCase> OnboardingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory2.createInstance(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PageSettingsUseCase> PageSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdIdUseCaseFactory.provideAdIdUseCase(IdRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PermissionUseCase> PermissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustUseCaseFactory.provideAdjustUseCase(AdjustRepositoryProvider.get(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase> PonkatsuMissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppDataUseCaseFactory.provideAppDataUseCase(DeviceDataRepositoryProvider.get(), AppRepositoryProvider.get(), ApplicationInfoRepositoryProvider.get(), AdjustRepositoryProvider.get(), IdRepositoryProvider.get(), PageSettingsUseCaseProvider.get(), BuildRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PushNotificationUseCase> PushNotificationUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingUseCaseFactory2.createInstance(LogRecorderUseCaseProvider.get(), DeviceDataRepositoryProvider.get(), IdRepositoryProvider.get(), AbTestRepositoryProvider.get(), PushSettingRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PushSettingUseCase> PushSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingRequestUseCaseFactory.providePushSettingRequestUseCase(PushSettingRequestRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.RegionSelectionUseCase> RegionSelectionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AreaUseCaseFactory.provideAreaUseCase(AreaRepositoryProvider.get(), AreaPresetRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.RegionUseCase> RegionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory.provideDeviceDataUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.SearchQueryUseCase> SearchQueryUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AwsUseCaseFactory.provideAwsUseCase(AwsRepositoryProvider.get(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.SessionTokenUseCase> SessionTokenUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.CookieUseCaseFactory.createInstance(DeviceDataRepositoryProvider.get(), CookieRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.SessionUseCase> SessionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppSessionUseCaseFactory2.create());
    private final Provider<com.lanretix.pass.launcher.usecase.SessionUseCase2> SessionUseCase2Provider = single(() -> com.lanretix.pass.launcher.di.module.AbTestUseCaseFactory.createInstance(DeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.TabListUseCase> TabListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleListUseCaseFactory.provideArticleListUseCase(PonkatsuMissionUseCaseProvider.get(), ArticleReadRepositoryProvider.get(), ArticleRepositoryProvider.get(), DeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.TutorialUseCase> TutorialUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseSyncUseCaseFactory.createInstance(SynapseRepositoryProvider.get(), DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UrlParser> UrlParserProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginUseCaseFactory2.create(LoginUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UserGenderUseCase> UserGenderUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserAbTestUseCaseFactory.provideUserAbTestUseCase(DeviceDataRepositoryProvider.get(), AbTestRepositoryProvider.get(), PonkatsuMissionUseCaseProvider.get(), UserRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UserSettingsUseCase> UserSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MultiRepositoryUseCaseFactory.createMultiRepositoryUseCase(DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), EncryptedDeviceDataRepositoryProvider.get(), IdRepositoryProvider.get(), ArticleReadRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UserStatusUseCase> UserStatusUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory3.createDeviceDataUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.VideoAdUseCase> VideoAdUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.FullDataUseCaseFactory.createFullDataUseCase(DeviceDataRepositoryProvider.get(), DeviceInfoRepositoryProvider.get(), AdRepositoryProvider.get(), IdRepositoryProvider.get(), LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase> VideoAutoPlayUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataSyncUseCaseFactory.createDeviceDataSyncUseCase(DeviceDataRepositoryProvider.get()));
    private final Provider<okhttp3.OkHttpClient> OkHttpClientProvider = single(() -> com.lanretix.pass.launcher.di.module.OkHttpClientFactory.provideOkHttpClient(networkModule));

    SingletonC(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    android.content.Context appContext() {
      return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public void inject(com.lanretix.pass.launcher.CarrotApplication instance) {
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppUseCase(instance, AppUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppDataUseCase(instance, PonkatsuMissionUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppSessionUseCase(instance, SessionUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAdIdUseCase(instance, PageSettingsUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectCommonWebViewUseCase(instance, SessionTokenUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAdjustUseCase(instance, PermissionUseCaseProvider.get());
    }

    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
      return java.util.Collections.emptySet();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      SingletonC singletonC = this;
      return new dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
          return new ActivityRetainedC(singletonC);
        }
      };
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      SingletonC singletonC = this;
      return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
          return new ServiceC(singletonC);
        }
      };
    }
  }

  private static final class ActivityRetainedC extends LauncherActivityBase {
    private final SingletonC singletonC;
    private final dagger.hilt.android.ActivityRetainedLifecycle lifecycle =
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
        private android.app.Activity activity;

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
          return new ActivityC(singletonC, activity);
        }
      };
    }
  }

  private static final class ActivityC extends LauncherBaseComponent {
    private final SingletonC singletonC;
    private final android.app.Activity activity;

    ActivityC(SingletonC singletonC, android.app.Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
    }

    android.content.Context appContext() {
      return singletonC.appContext();
    }

    @Override
    public void inject(com.lanretix.pass.launcher.Launch instance) {
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      ActivityC activityC = this;
      return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
          return new FragmentC(singletonC, activityC);
        }
      };
    }
  }

  static java.util.Map<Class<?>, Boolean> viewModelKeys() {
    java.util.Map<String, Boolean> keys = new java.util.HashMap<>();
    keys.put("com.lanretix.pass.launcher.MainViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.error.MaintenanceViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.home.HomeViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.menu.MenuViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.noticelist.NoticeListViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.pushlp.PushLpViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.pushsetting.PushSettingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel", true);
    return dagger.internal.LazyClassKeyMap.of(keys);
  }

  private static final class FragmentC implements com.lanretix.pass.launcher.ui.ad.video.VideoAdInjector, com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingInjector, com.lanretix.pass.launcher.ui.areasetting.CitySelectionInjector, com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionInjector, com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionInjector, com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailInjector, com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragmentInjector, com.lanretix.pass.launcher.ui.debug.DebugEntryPoint, com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogEntryPoint, com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtComponent, com.lanretix.pass.launcher.ui.error.MaintenanceComponent, com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingComponent, com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginFragmentInjector, com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionFragmentInjector, com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.UserDemographicsInjector, com.lanretix.pass.launcher.ui.initialTutorial.welcome.WelcomeInjector, com.lanretix.pass.launcher.ui.loginDialog.LoginDialogInjector, com.lanretix.pass.launcher.ui.menu.MenuInjector, com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeInjector, com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListInjector, com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationInjector, com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogInjector, com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragmentComponent, com.lanretix.pass.launcher.ui.noticelist.NoticeListFragmentComponent, com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragmentComponent, com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogComponent, com.lanretix.pass.launcher.ui.pushlp.PushLpComponent, com.lanretix.pass.launcher.ui.pushsetting.PushSettingComponent, com.lanretix.pass.launcher.ui.recommendation.RecommendationComponent, com.lanretix.pass.launcher.ui.shopping.ShoppingComponent, com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogInjector, com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogInjector, com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogInjector, com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsInjector, com.lanretix.pass.launcher.ui.userGuide.UserGuideInjector, com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
    private final SingletonC singletonC;
    private final ActivityC activityC;

    FragmentC(SingletonC singletonC, ActivityC activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectVideoAdDialog(com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialog instance) {
    }

    @Override
    public void injectViewModel(com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingScreen instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.areasetting.CitySelectionFragment instance) {
      com.lanretix.pass.launcher.ui.areasetting.CitySelectionFragment_MembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionFragment instance) {
      com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionFragment_MembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionFragment instance) {
      com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionFragment_MembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment instance) {
      com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment_MembersInjector.injectHttpClient(instance, singletonC.OkHttpClientProvider.get());
      com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment_MembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void injectFragment(com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragment instance) {
      com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.DebugFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogHistoryFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtFragment instance) {
      com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.error.MaintenanceFragment instance) {
      com.lanretix.pass.launcher.ui.error.MaintenanceMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingFragment instance) {
      com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void injectLoginPage(com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageFragment instance) {
      com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.MenuFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragment instance) {
      com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.noticelist.NoticeListFragment instance) {
      com.lanretix.pass.launcher.ui.noticelist.NoticeListFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragment instance) {
      com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogFragment instance) {
      com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushlp.PushLpFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushsetting.PushSettingFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.shopping.ShoppingFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogFragment instance) {
      com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment instance) {
      com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogFragment instance) {
      com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsFragment instance) {
      com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.userGuide.UserGuideFragment instance) {
      com.lanretix.pass.launcher.ui.userGuide.UserGuideFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragment instance) {
      com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }
  }

  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private androidx.lifecycle.SavedStateHandle savedStateHandle;

    ViewModelCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      return new ViewModelC(singletonC, savedStateHandle);
    }
  }

  private static final class ViewModelC extends LauncherBaseService {
    private final SingletonC singletonC;
    private final androidx.lifecycle.SavedStateHandle savedStateHandle;

    ViewModelC(SingletonC singletonC, androidx.lifecycle.SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
      map.put("com.lanretix.pass.launcher.MainViewModel", () -> new com.lanretix.pass.launcher.MainViewModel(singletonC.UrlParserProvider.get(), singletonC.AppPreferenceUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.SessionUseCaseProvider.get(), singletonC.AppUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.BrightnessUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.ConsentUseCaseProvider.get(), singletonC.ArticleActionUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.SessionTokenUseCaseProvider.get(), singletonC.LocationUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel", () -> new com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel(singletonC.VideoAdUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel", () -> new com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel(singletonC.AppThemeSettingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LocationUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel", () -> new com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel(singletonC.AdUseCase2Provider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.ArticleActionUseCaseProvider.get(), singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel", () -> new com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel(singletonC.TabListUseCaseProvider.get(), singletonC.BrightnessUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchViewModel", () -> new com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchViewModel(singletonC.AdUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.AdFeedbackUseCaseProvider.get(), singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtViewModel", () -> new com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtViewModel(singletonC.UserStatusUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.error.MaintenanceViewModel", () -> new com.lanretix.pass.launcher.ui.error.MaintenanceViewModel(singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel", () -> new com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel());
      map.put("com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel", () -> new com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel(singletonC.FontSizeSettingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.home.HomeViewModel", () -> new com.lanretix.pass.launcher.ui.home.HomeViewModel(singletonC.AppInitUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.AdFeedbackUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LaunchUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel(singletonC.UserGenderUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel", () -> new com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel(singletonC.LoginUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.menu.MenuViewModel", () -> new com.lanretix.pass.launcher.ui.menu.MenuViewModel(singletonC.LogUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.TutorialUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListViewModel", () -> new com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.AuNoticeListUseCaseProvider.get(), singletonC.TutorialUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListViewModel", () -> new com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.AuServiceListUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationViewModel", () -> new com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationViewModel(singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogViewModel", () -> new com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogViewModel(singletonC.MissionUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListViewModel", () -> new com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListViewModel(singletonC.MissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.noticelist.NoticeListViewModel", () -> new com.lanretix.pass.launcher.ui.noticelist.NoticeListViewModel(singletonC.NoticeListViewUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingViewModel", () -> new com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingViewModel(singletonC.NotificationSettingsUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogViewModel", () -> new com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogViewModel(singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.pushlp.PushLpViewModel", () -> new com.lanretix.pass.launcher.ui.pushlp.PushLpViewModel(singletonC.AdInitUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.pushsetting.PushSettingViewModel", () -> new com.lanretix.pass.launcher.ui.pushsetting.PushSettingViewModel(singletonC.PushSettingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewViewModel", () -> new com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewViewModel(singletonC.RegionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel", () -> new com.lanretix.pass.launcher.ui.shopping.ShoppingViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.DeviceInfoUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel", () -> new com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel(singletonC.AdFeedbackUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel", () -> new com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel(singletonC.OnboardingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel", () -> new com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel(singletonC.CacheWarmupUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel", () -> new com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel(singletonC.GenderAgeUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel", () -> new com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel(singletonC.SessionTokenUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel", () -> new com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel(singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return java.util.Collections.emptyMap();
    }
  }

  private static final class ServiceC extends LauncherPushBase {
    private final SingletonC singletonC;

    ServiceC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }
}
