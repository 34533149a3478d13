/*
 * Builds and holds the app's dependency graph: builder().applicationContextModule(...).build()
 * creates a SingletonC whose fields are lazily built, cached providers. The activity-retained,
 * activity, fragment, view model and service components each keep a reference to that SingletonC
 * and read its providers instead of owning instances. ActivityC adds its own Navigator provider,
 * which FragmentC reuses. View models are created on demand from a map of class names to
 * constructor lambdas, whose keys in viewModelKeys must stay in step with that map in ViewModelC.
 */
package com.lanretix.pass.launcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The root component that Hilt's processor writes for this app, written by build/gen_component.py from the
 * factories in di/module, the screens' members injectors and the view models' constructors. Every binding
 * is one instance for the application, but the Navigator, which belongs to the activity.
 */
public final class DaggerApplicationComponent {
  /**
   * Private and never called, so the outer class only groups builder(), single(), viewModelKeys()
   * and the nested components.
   */
  private DaggerApplicationComponent() {}

  /**
   * Each call returns a new Builder, and each build() a new SingletonC with its own caches, so two
   * built graphs never share instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps a factory in Dagger's DoubleCheck, so the lambda runs on the first get() only and every
   * later get() returns that first result. For example, AdRewardUseCase's factory calls
   * DeviceDataRepositoryProvider.get() twice and receives the same DeviceDataRepository both
   * times.
   */
  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  /**
   * Collects the ApplicationContextModule; build() takes whatever was set there, including null.
   */
  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
      this.applicationContextModule = module;
      return this;
    }

    /**
     * Returns the SingletonC typed as LauncherServiceBase. applicationContextModule must be set
     * before any provider that needs a Context is first read, because appContext() reads it then,
     * not here.
     */
    public LauncherServiceBase build() {
      return new SingletonC(applicationContextModule);
    }
  }

  /**
   * The application-wide component. Every provider field is created while SingletonC is
   * constructed, but no dependency is built until its provider's first get(), so the building
   * order follows whatever is asked for first.
   */
  private static final class SingletonC extends LauncherServiceBase {
    /**
     * Read only by appContext(), which every context-needing provider and ActivityC.appContext()
     * go through.
     */
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    /**
     * Module instances created with the component; networkModule reaches only the OkHttpClient
     * factory, and databaseModule the database and three DAO factories, each on its first get().
     */
    private final com.lanretix.pass.launcher.di.module.NetworkModule networkModule = new com.lanretix.pass.launcher.di.module.NetworkModule();
    private final com.lanretix.pass.launcher.di.module.DatabaseModule databaseModule = new com.lanretix.pass.launcher.di.module.DatabaseModule();
    /**
     * Built from the application context; in this graph only ApiServiceFactoryProvider reads it.
     */
    private final Provider<com.lanretix.pass.launcher.api.MaintenanceInterceptor> MaintenanceInterceptorProvider = single(() -> new com.lanretix.pass.launcher.api.MaintenanceInterceptor((android.content.Context) appContext()));
    /**
     * Reads OkHttpClientProvider, declared last; the forward reference works because it goes
     * through this and runs only inside the lambda, after every field is set. The first get()
     * builds MaintenanceInterceptor and OkHttpClient, and nine repository providers then share
     * this one factory.
     */
    private final Provider<com.lanretix.pass.launcher.api.adapter.ApiServiceFactory> ApiServiceFactoryProvider = single(() -> new com.lanretix.pass.launcher.api.adapter.ApiServiceFactory((android.content.Context) appContext(), this.MaintenanceInterceptorProvider.get(), this.OkHttpClientProvider.get()));
    /**
     * The first get() also builds CarrotDatabase, declared two lines below; ArticleDao, CarrotDao
     * and NoticeReadDao all receive that same database instance.
     */
    private final Provider<com.lanretix.pass.launcher.db.dao.ArticleDao> ArticleDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.DatabaseDaoFactory.provideDao(databaseModule, this.CarrotDatabaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.db.dao.CarrotDao> CarrotDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.CarrotDaoFactory.createInstance(databaseModule, this.CarrotDatabaseProvider.get()));
    /**
     * Casts the context to Application, so the module's context must be an Application or the
     * first get() throws ClassCastException.
     */
    private final Provider<com.lanretix.pass.launcher.db.dao.CarrotDatabase> CarrotDatabaseProvider = single(() -> com.lanretix.pass.launcher.di.module.CarrotDatabaseFactory.createInstance(databaseModule, (android.app.Application) appContext()));
    /**
     * Only NoticeReadRepositoryProvider reads this DAO in this graph.
     */
    private final Provider<com.lanretix.pass.launcher.db.dao.NoticeReadDao> NoticeReadDaoProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeDaoFactory.createInstance(databaseModule, this.CarrotDatabaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.navigation.NavigationHandler> NavigationHandlerProvider = single(() -> new com.lanretix.pass.launcher.navigation.NavigationHandler((android.content.Context) appContext()));
    /**
     * Depends on DeviceDataRepository, so its first get() builds ContextRepository and
     * DeviceDataRepository before this one.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AbTestRepository> AbTestRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataAbTestFactory.createDeviceDataAbTest(this.DeviceDataRepositoryProvider.get()));
    /**
     * Built with no dependencies, so its first get() touches no other provider; only
     * AdFeedbackUseCaseProvider reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AdFeedbackRepository> AdFeedbackRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DefaultConfigFactory.createDefaultConfig());
    /**
     * Created from the application context only; every use case that lists AdRepository receives
     * this same instance.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AdRepository> AdRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextAdFactory.createContextAd((android.content.Context) appContext()));
    /**
     * Read by LogRecorderUseCase, PermissionUseCase and PonkatsuMissionUseCase, which all get this
     * one instance.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AdjustRepository> AdjustRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustRepositoryFactory.provideAdjustRepository((android.content.Context) appContext()));
    /**
     * Shares the single ApiServiceFactory, as do AreaRepository, ArticleRepository,
     * AuServiceRepository, LoginRepository, MissionRepository, NoticeRepository,
     * PushSettingRequestRepository and UserRepository below.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AppRepository> AppRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AppRepositoryFactory.provideAppRepository(this.ApiServiceFactoryProvider.get()));
    /**
     * Built from the context alone and read by several use cases, among them LoginUseCase and
     * LogRecorderUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.ApplicationInfoRepository> ApplicationInfoRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApplicationInfoRepositoryFactory.provideApplicationInfoRepository((android.content.Context) appContext()));
    /**
     * Built from the context alone; only RegionSelectionUseCase reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AreaPresetRepository> AreaPresetRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.AppStorageRepositoryFactory.provideAppStorageRepository((android.content.Context) appContext()));
    /**
     * Only RegionSelectionUseCase reads it, together with AreaPresetRepository.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AreaRepository> AreaRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.RemoteRepositoryFactory.provideRemoteRepository(this.ApiServiceFactoryProvider.get()));
    /**
     * Its first get() pulls in ArticleDao and, through it, CarrotDatabase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.ArticleReadRepository> ArticleReadRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleReadRepositoryFactory.provideArticleReadRepository(this.ArticleDaoProvider.get()));
    /**
     * Read by four use cases: AdLogUseCase, AdUseCase, AdUseCase2 and TabListUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.ArticleRepository> ArticleRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiRepositoryFactory.provideApiRepository(this.ApiServiceFactoryProvider.get()));
    /**
     * Reads CarrotDao, so it shares CarrotDatabase with the other DAO-backed repositories.
     */
    private final Provider<com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository> ArticleSearchHistoryRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalRepositoryFactory.provideLocalRepository(this.CarrotDaoProvider.get()));
    /**
     * Takes both the context and the shared ApiServiceFactory, as LoginRepositoryProvider does
     * below.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AuServiceRepository> AuServiceRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiServiceFactory2.create((android.content.Context) appContext(), this.ApiServiceFactoryProvider.get()));
    /**
     * Built from the context; only SearchQueryUseCase reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.AwsRepository> AwsRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextServiceFactory.createContextService((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.BuildRepository> BuildRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.BuildRepositoryFactory.create());
    /**
     * Built from the context; only DeviceDataRepositoryProvider reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.ContextRepository> ContextRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextRepositoryFactory.create((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.CookieRepository> CookieRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalRepositoryFactory2.create());
    /**
     * Read by AbTestRepository and IdRepository and by many use cases, all of which share this one
     * instance; its own first get() also builds ContextRepository.
     */
    private final Provider<com.lanretix.pass.launcher.repository.DeviceDataRepository> DeviceDataRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataRepositoryFactory.provideDeviceDataRepository((android.content.Context) appContext(), this.ContextRepositoryProvider.get()));
    /**
     * Built from the context alone; BrightnessUseCase needs nothing else.
     */
    private final Provider<com.lanretix.pass.launcher.repository.DeviceInfoRepository> DeviceInfoRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceInfoRepositoryFactory.provideDeviceInfoRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository> EncryptedDeviceDataRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.StorageRepositoryFactory.provideStorageRepository((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.FirebaseRepository> FirebaseRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.FirebaseRepositoryFactory.provideFirebaseRepository((android.content.Context) appContext()));
    /**
     * Needs DeviceDataRepository as well as the context, so that repository is always built first.
     */
    private final Provider<com.lanretix.pass.launcher.repository.IdRepository> IdRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextDeviceIdFactory.createContextDeviceId((android.content.Context) appContext(), this.DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.KinesisLogRepository> KinesisLogRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ConfigRepositoryFactory.provideConfigRepository((android.content.Context) appContext()));
    /**
     * Read by AdLogUseCase and LocationUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.LocationRepository> LocationRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.LocalStorageFactory.createInstance((android.content.Context) appContext()));
    /**
     * Only LoginUseCase reads this repository.
     */
    private final Provider<com.lanretix.pass.launcher.repository.LoginRepository> LoginRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiServiceFactory.createInstance((android.content.Context) appContext(), this.ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.MissionRepository> MissionRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiAdapterServiceFactory.createApiAdapterService(this.ApiServiceFactoryProvider.get()));
    /**
     * Only MissionUseCase reads this repository.
     */
    private final Provider<com.lanretix.pass.launcher.repository.NetworkRepository> NetworkRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.PreferenceStoreFactory.createInstance((android.content.Context) appContext()));
    /**
     * Its first get() builds NoticeReadDao and, through it, CarrotDatabase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.NoticeReadRepository> NoticeReadRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeRepositoryFactory.createInstance(this.NoticeReadDaoProvider.get()));
    /**
     * Shares ApiServiceFactory; only NoticeListViewUseCase reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.NoticeRepository> NoticeRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleApiFactory.createArticleApi(this.ApiServiceFactoryProvider.get()));
    /**
     * Built from the context; read by AppUseCase, LaunchUseCase and PushNotificationUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.repository.PushSettingRepository> PushSettingRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextDataFactory.createContextData((android.content.Context) appContext()));
    /**
     * Only PushSettingUseCase reads it.
     */
    private final Provider<com.lanretix.pass.launcher.repository.PushSettingRequestRepository> PushSettingRequestRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ApiAdapterEndpointFactory.createApiAdapterEndpoint(this.ApiServiceFactoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.repository.SynapseRepository> SynapseRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.ContextSynapseFactory.createContextSynapse((android.content.Context) appContext()));
    private final Provider<com.lanretix.pass.launcher.repository.UserRepository> UserRepositoryProvider = single(() -> com.lanretix.pass.launcher.di.module.UserRepositoryFactory.provideUserRepository(this.ApiServiceFactoryProvider.get()));
    /**
     * One instance shared by the ArticleSearch, Home, AdFeedbackBottomSheetDialog and PlainWebView
     * view models.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdFeedbackUseCase> AdFeedbackUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdFeedbackUseCaseFactory.provideAdFeedbackUseCase(this.AdFeedbackRepositoryProvider.get()));
    /**
     * Reads six providers, and PageSettingsUseCase and SessionUseCase2 each start chains of their
     * own, so the first get() here may build a large part of the graph.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdInitUseCase> AdInitUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppInitUseCaseFactory.provideAppInitUseCase(this.DeviceDataRepositoryProvider.get(), this.FirebaseRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.PageSettingsUseCaseProvider.get(), this.SessionUseCase2Provider.get(), this.ApplicationInfoRepositoryProvider.get()));
    /**
     * Passes twenty dependencies by position; each is the shared singleton, so TabViewModel, which
     * receives this use case, sees the same repositories as every other consumer.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdLogUseCase> AdLogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleUseCaseFactory.createArticleUseCase(this.ArticleRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.NoticeReadRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.LogRecorderUseCaseProvider.get(), this.AppUseCaseProvider.get(), this.SessionUseCaseProvider.get(), this.ArticleActionUseCaseProvider.get(), this.BrightnessUseCaseProvider.get(), this.SynapseRepositoryProvider.get(), this.ArticleReadRepositoryProvider.get(), this.CookieRepositoryProvider.get(), this.FirebaseRepositoryProvider.get(), this.SessionUseCase2Provider.get(), this.LocationRepositoryProvider.get()));
    /**
     * Passes DeviceDataRepositoryProvider.get() in the first and seventh positions; both are the
     * same cached instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdRewardUseCase> AdRewardUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.HandledAdsUseCaseFactory.create(this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.SessionUseCase2Provider.get()));
    /**
     * Fourteen dependencies; ArticleSearchViewModel is its only reader in this graph.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdUseCase> AdUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleScreenUseCaseFactory.createInstance(this.PonkatsuMissionUseCaseProvider.get(), this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.ArticleRepositoryProvider.get(), this.ArticleReadRepositoryProvider.get(), this.ArticleSearchHistoryRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.LogRecorderUseCaseProvider.get(), this.ArticleActionUseCaseProvider.get(), this.BrightnessUseCaseProvider.get(), this.FirebaseRepositoryProvider.get(), this.SessionUseCase2Provider.get()));
    /**
     * Reads AppPreferenceUseCase, which in turn reads AppUseCase and LogRecorderUseCase, so the
     * first get() here can build those chains too.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AdUseCase2> AdUseCase2Provider = single(() -> com.lanretix.pass.launcher.di.module.HomeUseCaseFactory.provideHomeUseCase(this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.ArticleRepositoryProvider.get(), this.ArticleReadRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.FirebaseRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.PageSettingsUseCaseProvider.get(), this.SessionUseCase2Provider.get(), this.ApplicationInfoRepositoryProvider.get(), this.AppPreferenceUseCaseProvider.get()));
    /**
     * Reads LaunchUseCase, whose own first get() builds AbTestRepository and
     * PushSettingRepository.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AppInitUseCase> AppInitUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.HomeFeedUseCaseFactory.provideHomeFeedUseCase(this.DeviceDataRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.ArticleReadRepositoryProvider.get(), this.LaunchUseCaseProvider.get()));
    /**
     * Read by AdUseCase2 and MainViewModel, which therefore hold the same instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AppPreferenceUseCase> AppPreferenceUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppSessionUseCaseFactory.provideAppStartUseCase(this.LogRecorderUseCaseProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.SessionUseCaseProvider.get(), this.AppUseCaseProvider.get(), this.DeviceDataRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get()));
    /**
     * Needs only DeviceDataRepository; AppThemeSettingViewModel is its reader.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AppThemeSettingUseCase> AppThemeSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory4.create(this.DeviceDataRepositoryProvider.get()));
    /**
     * Eleven dependencies, ending with PermissionUseCase, which brings in AdjustRepository.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AppUseCase> AppUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserUseCaseFactory.create(this.UserRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.ApplicationInfoRepositoryProvider.get(), this.PushSettingRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.ArticleReadRepositoryProvider.get(), this.FirebaseRepositoryProvider.get(), this.SynapseRepositoryProvider.get(), this.PermissionUseCaseProvider.get()));
    /**
     * Read by AdLogUseCase, AdUseCase, MainViewModel and ArticleDetailViewModel; its
     * PermissionUseCase is the one the application also receives.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.ArticleActionUseCase> ArticleActionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustSetupUseCaseFactory.provideAdjustSetupUseCase(this.DeviceDataRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.FirebaseRepositoryProvider.get(), this.PermissionUseCaseProvider.get()));
    /**
     * Needs SynapseRepository and LogRecorderUseCase; AuNoticeListViewModel is its reader.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.AuNoticeListUseCase> AuNoticeListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseUseCaseFactory.createInstance(this.SynapseRepositoryProvider.get(), this.LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.AuServiceListUseCase> AuServiceListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseLogUseCaseFactory.createInstance(this.SynapseRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.LogRecorderUseCaseProvider.get()));
    /**
     * Needs only DeviceInfoRepository.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.BrightnessUseCase> BrightnessUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceInfoUseCaseFactory.createDeviceInfoUseCase(this.DeviceInfoRepositoryProvider.get()));
    /**
     * Needs only DeviceDataRepository; TrainRouteRegisterDialogViewModel is its reader.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.CacheWarmupUseCase> CacheWarmupUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataLinkUseCaseFactory.createDeviceDataLinkUseCase(this.DeviceDataRepositoryProvider.get()));
    /**
     * Reads SearchQueryUseCase, which brings in AwsRepository; the push service and MainViewModel
     * receive this one instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.ConsentUseCase> ConsentUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserDeviceUseCaseFactory.createUserDeviceUseCase(this.UserRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.SearchQueryUseCaseProvider.get()));
    /**
     * Reads LoginUseCase, so its first get() can build the login chain down to ApiServiceFactory
     * and OkHttpClient.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.DeviceInfoUseCase> DeviceInfoUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginFlowUseCaseFactory.createInstance(this.DeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.LoginUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase> FontSizeSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataSettingsUseCaseFactory.createDeviceDataSettingsUseCase(this.DeviceDataRepositoryProvider.get()));
    /**
     * Reads PonkatsuMissionUseCase and UserRepository; UserDemographicsViewModel is its reader.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.GenderAgeUseCase> GenderAgeUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppUserUseCaseFactory.createAppUserUseCase(this.PonkatsuMissionUseCaseProvider.get(), this.UserRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.LaunchDialogUseCase> LaunchDialogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.InitialUseCaseFactory.provideInitialUseCase());
    /**
     * Read by AppInitUseCase and HomeViewModel, which share this instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.LaunchUseCase> LaunchUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingUseCaseFactory.providePushSettingUseCase(this.AbTestRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.PushSettingRepositoryProvider.get()));
    /**
     * Read by MainViewModel and DistrictSelectionViewModel.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.LocationUseCase> LocationUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LocationDeviceUseCaseFactory.createLocationDeviceUseCase(this.LocationRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get()));
    /**
     * Passed to 37 of the 41 view models and to several use cases; its first get() builds nine
     * dependencies, among them KinesisLogRepository and SessionUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.LogRecorderUseCase> LogRecorderUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppUseCaseFactory.create(this.ApplicationInfoRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.BuildRepositoryProvider.get(), this.KinesisLogRepositoryProvider.get(), this.SessionUseCaseProvider.get(), this.AbTestRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.AdjustRepositoryProvider.get()));
    /**
     * Six dependencies, including MissionUseCase and AuServiceRepository; MenuViewModel is its
     * reader.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.LogUseCase> LogUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MissionStatusUseCaseFactory.provideMissionStatusUseCase(this.PonkatsuMissionUseCaseProvider.get(), this.LogRecorderUseCaseProvider.get(), this.DeviceDataRepositoryProvider.get(), this.ApplicationInfoRepositoryProvider.get(), this.MissionUseCaseProvider.get(), this.AuServiceRepositoryProvider.get()));
    /**
     * Seven dependencies; this instance is also the one that UrlParser, DeviceInfoUseCase and
     * MissionUseCase are built on.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.LoginUseCase> LoginUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginUseCaseFactory.provideLoginUseCase(this.LoginRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.PageSettingsUseCaseProvider.get(), this.AuServiceRepositoryProvider.get(), this.ApplicationInfoRepositoryProvider.get()));
    /**
     * Reads LoginUseCase and NetworkRepository besides the device-data repositories.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.MissionUseCase> MissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MissionUseCaseFactory.create(this.MissionRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.LoginUseCaseProvider.get(), this.NetworkRepositoryProvider.get()));
    /**
     * Read by NoticeListViewModel and TabViewModel.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.NoticeListViewUseCase> NoticeListViewUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.NoticeUseCaseFactory.create(this.NoticeRepositoryProvider.get(), this.NoticeReadRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.LogRecorderUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase> NotificationSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceUseCaseFactory.provideDeviceUseCase(this.DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.OnboardingUseCase> OnboardingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory2.createInstance(this.DeviceDataRepositoryProvider.get()));
    /**
     * Needs only IdRepository; for example, its first get() builds ContextRepository,
     * DeviceDataRepository and IdRepository and then itself, four instances in all, and later
     * calls for any of them return the cached ones.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.PageSettingsUseCase> PageSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdIdUseCaseFactory.provideAdIdUseCase(this.IdRepositoryProvider.get()));
    /**
     * Read by AppUseCase and ArticleActionUseCase, and handed to the application through
     * injectAdjustUseCase.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.PermissionUseCase> PermissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AdjustUseCaseFactory.provideAdjustUseCase(this.AdjustRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get()));
    /**
     * Read by many use cases and view models; its first get() builds seven dependencies, among
     * them AppRepository and, through it, ApiServiceFactory, MaintenanceInterceptor and
     * OkHttpClient.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase> PonkatsuMissionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppDataUseCaseFactory.provideAppDataUseCase(this.DeviceDataRepositoryProvider.get(), this.AppRepositoryProvider.get(), this.ApplicationInfoRepositoryProvider.get(), this.AdjustRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.PageSettingsUseCaseProvider.get(), this.BuildRepositoryProvider.get()));
    /**
     * Only ServiceC reads it, for the push messaging service.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.PushNotificationUseCase> PushNotificationUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingUseCaseFactory2.createInstance(this.LogRecorderUseCaseProvider.get(), this.DeviceDataRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.PushSettingRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.PushSettingUseCase> PushSettingUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.PushSettingRequestUseCaseFactory.providePushSettingRequestUseCase(this.PushSettingRequestRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get()));
    /**
     * Read by the City, District and Prefecture selection view models, which share one instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.RegionSelectionUseCase> RegionSelectionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AreaUseCaseFactory.provideAreaUseCase(this.AreaRepositoryProvider.get(), this.AreaPresetRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.DeviceDataRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.RegionUseCase> RegionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory.provideDeviceDataUseCase(this.DeviceDataRepositoryProvider.get()));
    /**
     * Reads AwsRepository and DeviceDataRepository; only ConsentUseCase reads it.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.SearchQueryUseCase> SearchQueryUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AwsUseCaseFactory.provideAwsUseCase(this.AwsRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get()));
    /**
     * Read by the application, MainViewModel, UserGuideWebViewViewModel and PlainWebViewViewModel.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.SessionTokenUseCase> SessionTokenUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.CookieUseCaseFactory.createInstance(this.DeviceDataRepositoryProvider.get(), this.CookieRepositoryProvider.get()));
    /**
     * No dependencies; the application, LogRecorderUseCase and MainViewModel all receive this same
     * instance.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.SessionUseCase> SessionUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.AppSessionUseCaseFactory2.create());
    /**
     * Reads PonkatsuMissionUseCase, which itself reads PageSettingsUseCase, so the first get()
     * here can build both chains.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.SessionUseCase2> SessionUseCase2Provider = single(() -> com.lanretix.pass.launcher.di.module.AbTestUseCaseFactory.createInstance(this.DeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.TabListUseCase> TabListUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.ArticleListUseCaseFactory.provideArticleListUseCase(this.PonkatsuMissionUseCaseProvider.get(), this.ArticleReadRepositoryProvider.get(), this.ArticleRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get()));
    /**
     * Read by the Menu, AuNoticeList and Tab view models.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.TutorialUseCase> TutorialUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.SynapseSyncUseCaseFactory.createInstance(this.SynapseRepositoryProvider.get(), this.DeviceDataRepositoryProvider.get()));
    /**
     * Wraps the shared LoginUseCase; the Main, NoticeList, PushLp, Tab, UserGuideWebView and
     * PlainWebView view models all receive this one UrlParser.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.UrlParser> UrlParserProvider = single(() -> com.lanretix.pass.launcher.di.module.LoginUseCaseFactory2.create(this.LoginUseCaseProvider.get()));
    /**
     * Read by the four initial tutorial page view models.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.UserGenderUseCase> UserGenderUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.UserAbTestUseCaseFactory.provideUserAbTestUseCase(this.DeviceDataRepositoryProvider.get(), this.AbTestRepositoryProvider.get(), this.PonkatsuMissionUseCaseProvider.get(), this.UserRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UserSettingsUseCase> UserSettingsUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.MultiRepositoryUseCaseFactory.createMultiRepositoryUseCase(this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.EncryptedDeviceDataRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.ArticleReadRepositoryProvider.get()));
    private final Provider<com.lanretix.pass.launcher.usecase.UserStatusUseCase> UserStatusUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataUseCaseFactory3.createDeviceDataUseCase(this.DeviceDataRepositoryProvider.get()));
    /**
     * Five dependencies; shared by the ArticleDetail, ArticleSearch, Tab and PlainWebView view
     * models and the full-screen video dialog's view model.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.VideoAdUseCase> VideoAdUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.FullDataUseCaseFactory.createFullDataUseCase(this.DeviceDataRepositoryProvider.get(), this.DeviceInfoRepositoryProvider.get(), this.AdRepositoryProvider.get(), this.IdRepositoryProvider.get(), this.LogRecorderUseCaseProvider.get()));
    /**
     * Needs only DeviceDataRepository; read by the ArticleDetail, ArticleSearch, Tab and
     * VideoAutoPlaySetting view models.
     */
    private final Provider<com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase> VideoAutoPlayUseCaseProvider = single(() -> com.lanretix.pass.launcher.di.module.DeviceDataSyncUseCaseFactory.createDeviceDataSyncUseCase(this.DeviceDataRepositoryProvider.get()));
    /**
     * Declared last but read earlier, through this, by ApiServiceFactoryProvider; the same client
     * also reaches Launch, ArticleDetailFragment, TabFragment and the push service.
     */
    private final Provider<okhttp3.OkHttpClient> OkHttpClientProvider = single(() -> com.lanretix.pass.launcher.di.module.OkHttpClientFactory.provideOkHttpClient(networkModule));

    /**
     * The provider fields were initialized before this body runs; that works because their lambdas
     * read applicationContextModule only on a later first get().
     */
    SingletonC(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    /**
     * Asks the module for the context on each call rather than caching it; the casts at the call
     * sites rely on what the module holds.
     */
    android.content.Context appContext() {
      return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Sets six members of CarrotApplication from the singleton providers, so the application holds
     * the same instances that view models and services later receive.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.CarrotApplication instance) {
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppUseCase(instance, this.AppUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppDataUseCase(instance, this.PonkatsuMissionUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAppSessionUseCase(instance, this.SessionUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAdIdUseCase(instance, this.PageSettingsUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectCommonWebViewUseCase(instance, this.SessionTokenUseCaseProvider.get());
      com.lanretix.pass.launcher.ApplicationMembersInjector.injectAdjustUseCase(instance, this.PermissionUseCaseProvider.get());
    }

    /**
     * Returns the immutable empty set, so no value is supplied for this flag.
     */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
      return java.util.Collections.emptySet();
    }

    /**
     * Returns a new builder on every call; its holder setter discards the holder, and each build()
     * creates a fresh ActivityRetainedC sharing this SingletonC.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Copied to a local so the anonymous builder refers to this component rather than to itself.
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

    /**
     * service() ignores the given Service, and each build() returns a new ServiceC over the same
     * SingletonC.
     */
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

  /**
   * Holds only the SingletonC and one lifecycle object; it adds no providers, and every activity
   * component it builds shares the same SingletonC.
   */
  private static final class ActivityRetainedC extends LauncherActivityBase {
    private final SingletonC singletonC;
    /**
     * Created once per ActivityRetainedC by Hilt's lifecycle module and returned unchanged by
     * getActivityRetainedLifecycle().
     */
    private final dagger.hilt.android.ActivityRetainedLifecycle lifecycle =
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    /**
     * Each call returns a fresh builder; activity() stores the Activity, and build() passes it to
     * a new ActivityC, so each build has its own Navigator.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
        // Null until activity() is called; build() does not check it, and the Navigator factory
        // uses it on its first get().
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

  /**
   * Per-activity component: it reads singletons through singletonC and owns NavigatorProvider,
   * built from the activity, so fragments of one activity share one Navigator and different
   * activities get different ones.
   */
  private static final class ActivityC extends LauncherBaseComponent {
    private final SingletonC singletonC;
    private final android.app.Activity activity;
    /**
     * Not private, so FragmentC reads activityC.NavigatorProvider directly.
     */
    final Provider<com.lanretix.pass.launcher.util.navigation.Navigator> NavigatorProvider;

    ActivityC(SingletonC singletonC, android.app.Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
      // single() keeps one Navigator per ActivityC, built lazily from the activity cast to
      // Context.
      NavigatorProvider = single(() -> com.lanretix.pass.launcher.di.module.NavigationFactory.createNavigation((android.content.Context) activity));
    }

    android.content.Context appContext() {
      return singletonC.appContext();
    }

    /**
     * Launch receives the activity's Navigator cast to NavigationHandler, plus the singleton
     * OkHttpClient; the cast succeeds only when the Navigator built for this activity is a
     * NavigationHandler.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.Launch instance) {
      com.lanretix.pass.launcher.LaunchMembersInjector.injectNavigator(instance, (com.lanretix.pass.launcher.navigation.NavigationHandler) NavigatorProvider.get());
      com.lanretix.pass.launcher.LaunchMembersInjector.injectOkHttpClient(instance, singletonC.OkHttpClientProvider.get());
    }

    /**
     * Builds a new factory on every call from the fixed key map and a new ViewModelCBuilder, so
     * each view model component made through it reads the same SingletonC.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    /**
     * fragment() ignores the Fragment; each build() returns a FragmentC tied to this ActivityC,
     * which is how fragments reach the activity's Navigator.
     */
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

  /**
   * Marks 41 view model class names as injectable; the names and their order match the map in
   * ViewModelC.getHiltViewModelMap, so the two lists must change together.
   */
  static java.util.Map<Class<?>, Boolean> viewModelKeys() {
    // Uses name strings rather than class literals, so building the map loads none of the view
    // model classes; LazyClassKeyMap.of then lets callers look entries up by Class.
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
    keys.put("com.lanretix.pass.launcher.ui.debug.DebugViewModel", true);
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
    keys.put("com.lanretix.pass.launcher.ui.tab.TabViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel", true);
    keys.put("com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel", true);
    return dagger.internal.LazyClassKeyMap.of(keys);
  }

  /**
   * Per-fragment component with no providers of its own; every inject method except the empty one
   * for ClientLogHistoryFragment passes the Navigator of its ActivityC, and two also pass the
   * singleton OkHttpClient.
   */
  private static final class FragmentC extends com.lanretix.pass.launcher.LauncherEntryPoint {
    private final SingletonC singletonC;
    private final ActivityC activityC;

    FragmentC(SingletonC singletonC, ActivityC activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    /**
     * Delegates to the activity, so a fragment's view models come from a factory built with the
     * same keys and SingletonC.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * Reads activityC.NavigatorProvider, as the methods below do, so this dialog and the other
     * fragments of its activity share one Navigator.
     */
    @Override
    public void injectVideoAdDialog(com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialog instance) {
      com.lanretix.pass.launcher.ui.ad.video.VideoAdMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * Sets only the Navigator on the theme setting screen.
     */
    @Override
    public void injectViewModel(com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingScreen instance) {
      com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * The City, District and Prefecture selection fragments of one activity receive the same
     * Navigator instance.
     */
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

    /**
     * Gets the shared OkHttpClient and then the Navigator; the two setters are independent, so
     * their order does not change what the fragment receives.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment instance) {
      com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment_MembersInjector.injectHttpClient(instance, singletonC.OkHttpClientProvider.get());
      com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailFragment_MembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * The history and search fragments each receive only the activity's Navigator.
     */
    @Override
    public void injectFragment(com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragment instance) {
      com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void injectFragment(com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragment instance) {
      com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * Debug screens get the same activity Navigator as every other screen.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.DebugFragment instance) {
      com.lanretix.pass.launcher.ui.debug.DebugFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * Empty, so injecting this fragment sets no member.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogHistoryFragment instance) {
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtFragment instance) {
      com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * The maintenance fragment receives only the Navigator.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.error.MaintenanceFragment instance) {
      com.lanretix.pass.launcher.ui.error.MaintenanceMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogFragment instance) {
      com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingFragment instance) {
      com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void injectForceUpdate(com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateFragment instance) {
      com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * HomeFragment receives only the Navigator from this component.
     */
    @Override
    public void injectHome(com.lanretix.pass.launcher.ui.home.HomeFragment instance) {
      com.lanretix.pass.launcher.ui.home.HomeFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * The four initial tutorial pages each receive the activity's Navigator through their own
     * injector class.
     */
    @Override
    public void injectLoginPage(com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageFragment instance) {
      com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void injectPushPermissionPage(com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageFragment instance) {
      com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageFragment instance) {
      com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.UserDemographicsNavigatorInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageFragment instance) {
      com.lanretix.pass.launcher.ui.initialTutorial.welcome.WelcomeNavigatorInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.loginDialog.LoginDialogFragment instance) {
      com.lanretix.pass.launcher.ui.loginDialog.LoginDialogNavigatorInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * MenuFragment receives only the Navigator.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.MenuFragment instance) {
      com.lanretix.pass.launcher.ui.menu.MenuNavigatorInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeListFragment instance) {
      com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListFragment instance) {
      com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationFragment instance) {
      com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogFragment instance) {
      com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragment instance) {
      com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * NoticeListFragment receives only the Navigator.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.noticelist.NoticeListFragment instance) {
      com.lanretix.pass.launcher.ui.noticelist.NoticeListFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragment instance) {
      com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * Dialog fragments are injected through the same FragmentC path as full screens.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogFragment instance) {
      com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushlp.PushLpFragment instance) {
      com.lanretix.pass.launcher.ui.pushlp.PushLpFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.pushsetting.PushSettingFragment instance) {
      com.lanretix.pass.launcher.ui.pushsetting.PushSettingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewFragment instance) {
      com.lanretix.pass.launcher.ui.recommendation.RecommendationFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * ShoppingFragment receives only the Navigator.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.shopping.ShoppingFragment instance) {
      com.lanretix.pass.launcher.ui.shopping.ShoppingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * One of two fragments that also receive the singleton OkHttpClient, the same client
     * ApiServiceFactory was built with.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.tab.TabFragment instance) {
      com.lanretix.pass.launcher.ui.tab.TabFragmentMembersInjector.injectHttpClient(instance, singletonC.OkHttpClientProvider.get());
      com.lanretix.pass.launcher.ui.tab.TabFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogFragment instance) {
      com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    @Override
    public void inject(com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogFragment instance) {
      com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * The train route dialog receives only the Navigator.
     */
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

    /**
     * VideoAutoPlaySettingFragment receives only the Navigator.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragment instance) {
      com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }

    /**
     * Sets the Navigator through WebViewFragmentMembersInjector.
     */
    @Override
    public void inject(com.lanretix.pass.launcher.ui.webview.PlainWebViewFragment instance) {
      com.lanretix.pass.launcher.ui.webview.WebViewFragmentMembersInjector.injectNavigator(instance, activityC.NavigatorProvider.get());
    }
  }

  /**
   * Collects the SavedStateHandle for one view model component; viewModelLifecycle is accepted and
   * discarded, and build() passes the handle, or null if none was set, to a new ViewModelC.
   */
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

  /**
   * Per-view-model component holding the SingletonC and the SavedStateHandle given to its builder.
   */
  private static final class ViewModelC extends LauncherBaseService {
    private final SingletonC singletonC;
    private final androidx.lifecycle.SavedStateHandle savedStateHandle;

    ViewModelC(SingletonC singletonC, androidx.lifecycle.SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Rebuilt on every call: each of the 41 entries is a lambda not wrapped in single(), so every
     * get() constructs a new view model, while the arguments it receives are the cached
     * singletons.
     */
    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Keyed by class name strings that match viewModelKeys one for one.
      java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
      // MainViewModel takes fifteen dependencies; its ConsentUseCase and SessionUseCase are the
      // same instances the push service and the application receive.
      map.put("com.lanretix.pass.launcher.MainViewModel", () -> new com.lanretix.pass.launcher.MainViewModel(singletonC.UrlParserProvider.get(), singletonC.AppPreferenceUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.SessionUseCaseProvider.get(), singletonC.AppUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.BrightnessUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.ConsentUseCaseProvider.get(), singletonC.ArticleActionUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.SessionTokenUseCaseProvider.get(), singletonC.LocationUseCaseProvider.get()));
      // Needs only VideoAdUseCase.
      map.put("com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel", () -> new com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel(singletonC.VideoAdUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel", () -> new com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingViewModel(singletonC.AppThemeSettingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.CitySelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LocationUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel", () -> new com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionViewModel(singletonC.RegionSelectionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      // Gets AdUseCase2 and, like the other article screens, the shared VideoAdUseCase and
      // VideoAutoPlayUseCase.
      map.put("com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel", () -> new com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailViewModel(singletonC.AdUseCase2Provider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.ArticleActionUseCaseProvider.get(), singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel", () -> new com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryViewModel(singletonC.TabListUseCaseProvider.get(), singletonC.BrightnessUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchViewModel", () -> new com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchViewModel(singletonC.AdUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.AdFeedbackUseCaseProvider.get(), singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.debug.DebugViewModel", () -> new com.lanretix.pass.launcher.ui.debug.DebugViewModel(singletonC.UserSettingsUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtViewModel", () -> new com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtViewModel(singletonC.UserStatusUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.error.MaintenanceViewModel", () -> new com.lanretix.pass.launcher.ui.error.MaintenanceViewModel(singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      // Constructed with no arguments, so creating it touches no provider.
      map.put("com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel", () -> new com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogViewModel());
      map.put("com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel", () -> new com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingViewModel(singletonC.FontSizeSettingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      // Its AppInitUseCase and LaunchUseCase are the singletons, so HomeViewModel and
      // AppInitUseCase share the same LaunchUseCase.
      map.put("com.lanretix.pass.launcher.ui.home.HomeViewModel", () -> new com.lanretix.pass.launcher.ui.home.HomeViewModel(singletonC.AppInitUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.AdFeedbackUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LaunchUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginPageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionPageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.InitialTutorialUserDemographicsPageViewModel(singletonC.UserGenderUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel", () -> new com.lanretix.pass.launcher.ui.initialTutorial.welcome.InitialTutorialWelcomePageViewModel(singletonC.LogRecorderUseCaseProvider.get(), singletonC.UserGenderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel", () -> new com.lanretix.pass.launcher.ui.loginDialog.LoginDialogViewModel(singletonC.LoginUseCaseProvider.get(), singletonC.PonkatsuMissionUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get()));
      // MenuViewModel takes LogUseCase, the only view model in this map that does.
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
      // TabViewModel takes eleven dependencies; its UrlParser and LoginUseCase are the same
      // instances MainViewModel gets.
      map.put("com.lanretix.pass.launcher.ui.tab.TabViewModel", () -> new com.lanretix.pass.launcher.ui.tab.TabViewModel(singletonC.AdLogUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get(), singletonC.TutorialUseCaseProvider.get(), singletonC.NoticeListViewUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel", () -> new com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogViewModel(singletonC.AdFeedbackUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel", () -> new com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogViewModel(singletonC.OnboardingUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel", () -> new com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel(singletonC.CacheWarmupUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel", () -> new com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsViewModel(singletonC.GenderAgeUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel", () -> new com.lanretix.pass.launcher.ui.userGuide.UserGuideWebViewViewModel(singletonC.SessionTokenUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      map.put("com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel", () -> new com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingViewModel(singletonC.VideoAutoPlayUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get()));
      // Ten dependencies, including UrlParser and SessionTokenUseCase, which it shares with
      // UserGuideWebViewViewModel.
      map.put("com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel", () -> new com.lanretix.pass.launcher.ui.webview.PlainWebViewViewModel(singletonC.AdRewardUseCaseProvider.get(), singletonC.LogRecorderUseCaseProvider.get(), singletonC.LoginUseCaseProvider.get(), singletonC.PageSettingsUseCaseProvider.get(), singletonC.AdFeedbackUseCaseProvider.get(), singletonC.VideoAdUseCaseProvider.get(), singletonC.SessionTokenUseCaseProvider.get(), singletonC.UrlParserProvider.get(), singletonC.MissionUseCaseProvider.get(), singletonC.LaunchDialogUseCaseProvider.get()));
      // Wrapped like viewModelKeys, so lookups by Class resolve against these name keys.
      return dagger.internal.LazyClassKeyMap.of(map);
    }

    /**
     * Empty, so no view model here is built through an assisted factory.
     */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return java.util.Collections.emptyMap();
    }
  }

  /**
   * Service component that reads only SingletonC providers, so every service it injects shares the
   * application's instances.
   */
  private static final class ServiceC extends LauncherPushBase {
    private final SingletonC singletonC;

    ServiceC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Sets three members on CarrotFirebaseMessagingService, all from singleton providers; its
     * OkHttpClient is the one the API factory and the fragments use.
     */
    @Override
    public void injectService(com.lanretix.pass.launcher.push.CarrotFirebaseMessagingService instance) {
      com.lanretix.pass.launcher.push.PushServiceMembersInjector.injectDeviceTokenUseCase(instance, singletonC.ConsentUseCaseProvider.get());
      com.lanretix.pass.launcher.push.PushServiceMembersInjector.injectOkHttpClient(instance, singletonC.OkHttpClientProvider.get());
      com.lanretix.pass.launcher.push.PushServiceMembersInjector.injectUseCase(instance, singletonC.PushNotificationUseCaseProvider.get());
    }
  }
}
