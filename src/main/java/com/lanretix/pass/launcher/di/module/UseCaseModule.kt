/*
 * Wires the launcher's use case layer. Each factory in UseCaseModule takes repositories, and often
 * use cases made by other factories here, passes them by name to one implementation, and returns
 * it under an interface type. The object has no fields, so it caches nothing; whoever calls these
 * factories decides whether one result is shared between several consumers. Calls must follow
 * dependency order. For example, provideAdIdUseCase runs before provideAppDataUseCase, which runs
 * before provideLoginUseCase, provideMissionUseCase and provideAuMissionUseCase. Factories with no
 * use case parameters, such as provideAppSessionUseCase and provideStartupUseCase, can run first
 * in any order.
 */
package com.lanretix.pass.launcher.di.module

import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase
import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase2
import com.lanretix.pass.launcher.usecase.AdIdUseCase
import com.lanretix.pass.launcher.usecase.AdInitUseCase
import com.lanretix.pass.launcher.usecase.AdInitUseCaseImpl
import com.lanretix.pass.launcher.usecase.AdRewardUseCase
import com.lanretix.pass.launcher.usecase.AdUseCase
import com.lanretix.pass.launcher.usecase.AdUseCase2
import com.lanretix.pass.launcher.usecase.AdUseCaseImpl
import com.lanretix.pass.launcher.usecase.AppInitUseCase
import com.lanretix.pass.launcher.usecase.AppUseCase
import com.lanretix.pass.launcher.usecase.AppLaunchUseCaseImpl
import com.lanretix.pass.launcher.usecase.AppPreferenceUseCase
import com.lanretix.pass.launcher.usecase.AppThemeSettingUseCase
import com.lanretix.pass.launcher.usecase.AppThemeSettingUseCaseImpl
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase
import com.lanretix.pass.launcher.usecase.ArticleDetailUseCaseImpl
import com.lanretix.pass.launcher.usecase.ArticleImpressionUseCaseImpl
import com.lanretix.pass.launcher.usecase.ArticleListAdUseCaseImpl
import com.lanretix.pass.launcher.usecase.ArticleListUseCaseImpl
import com.lanretix.pass.launcher.usecase.AdLogUseCase
import com.lanretix.pass.launcher.usecase.ArticleUseCaseImpl
import com.lanretix.pass.launcher.usecase.AuIdUseCaseImpl
import com.lanretix.pass.launcher.usecase.AuNoticeListUseCase
import com.lanretix.pass.launcher.usecase.AuServiceListUseCase
import com.lanretix.pass.launcher.usecase.BrightnessUseCase
import com.lanretix.pass.launcher.usecase.CacheWarmupUseCase
import com.lanretix.pass.launcher.usecase.ConsentUseCase
import com.lanretix.pass.launcher.usecase.DemographicUseCaseImpl
import com.lanretix.pass.launcher.usecase.DeviceDataUpdateUseCaseImpl
import com.lanretix.pass.launcher.usecase.DeviceFlagUseCaseImpl
import com.lanretix.pass.launcher.usecase.DeviceFontSizeUseCase
import com.lanretix.pass.launcher.usecase.DeviceInfoUseCase
import com.lanretix.pass.launcher.usecase.DeviceStateUseCaseImpl
import com.lanretix.pass.launcher.usecase.DeviceTokenUseCase
import com.lanretix.pass.launcher.usecase.EndpointArnUseCaseImpl
import com.lanretix.pass.launcher.usecase.FontSizeCookieUseCase
import com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase
import com.lanretix.pass.launcher.usecase.FontSizeSettingUseCaseImpl
import com.lanretix.pass.launcher.usecase.FullScreenVideoAdUseCaseImpl
import com.lanretix.pass.launcher.usecase.GenderAgeUseCase
import com.lanretix.pass.launcher.usecase.HomeStateUseCaseImpl
import com.lanretix.pass.launcher.usecase.IndexUrlProvider
import com.lanretix.pass.launcher.usecase.InitConditionUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase2
import com.lanretix.pass.launcher.usecase.LaunchNavigationUseCase
import com.lanretix.pass.launcher.usecase.LaunchUseCase
import com.lanretix.pass.launcher.usecase.LocationSelectionUseCaseImpl
import com.lanretix.pass.launcher.usecase.LocationUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LogUseCase
import com.lanretix.pass.launcher.usecase.LogUseCaseImpl
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase2
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.NoticeListViewUseCase
import com.lanretix.pass.launcher.usecase.NoticeSectionUseCaseImpl
import com.lanretix.pass.launcher.usecase.NoticeUseCaseImpl
import com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase
import com.lanretix.pass.launcher.usecase.OnboardingUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.PermissionUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase2
import com.lanretix.pass.launcher.usecase.PushNotificationUseCase
import com.lanretix.pass.launcher.usecase.PushPermissionUseCaseImpl
import com.lanretix.pass.launcher.usecase.PushReminderUseCaseImpl
import com.lanretix.pass.launcher.usecase.PushSettingUseCase
import com.lanretix.pass.launcher.usecase.PushSettingUseCaseImpl
import com.lanretix.pass.launcher.usecase.RefreshDeviceDataUseCase
import com.lanretix.pass.launcher.usecase.RegionSelectionUseCase
import com.lanretix.pass.launcher.usecase.RegionUseCase
import com.lanretix.pass.launcher.usecase.SearchQueryUseCase
import com.lanretix.pass.launcher.usecase.SentEventUseCase
import com.lanretix.pass.launcher.usecase.ServiceListUseCaseImpl
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase
import com.lanretix.pass.launcher.usecase.SessionUseCase
import com.lanretix.pass.launcher.usecase.SessionUseCase2
import com.lanretix.pass.launcher.usecase.SessionUseCaseImpl
import com.lanretix.pass.launcher.usecase.ShoppingUrlUseCase
import com.lanretix.pass.launcher.usecase.ShouldShowAdsUseCaseImpl
import com.lanretix.pass.launcher.usecase.SynapseNoticeUseCase
import com.lanretix.pass.launcher.usecase.TabListUseCase
import com.lanretix.pass.launcher.usecase.TokenClaimsUseCaseImpl
import com.lanretix.pass.launcher.usecase.TutorialUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.usecase.UrlParserUseCase2
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import com.lanretix.pass.launcher.usecase.UserRegistrationUseCase
import com.lanretix.pass.launcher.usecase.UserSettingsUseCase
import com.lanretix.pass.launcher.usecase.UserStatusUseCase
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.usecase.DeviceInitUseCaseImpl
import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase
import com.lanretix.pass.launcher.usecase.WeatherLocationPermissionUseCase
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdFeedbackRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.repository.AppRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository
import com.lanretix.pass.launcher.repository.AreaPresetRepository
import com.lanretix.pass.launcher.repository.AreaRepository
import com.lanretix.pass.launcher.repository.AuServiceRepository
import com.lanretix.pass.launcher.repository.AwsRepository
import com.lanretix.pass.launcher.repository.BuildRepository
import com.lanretix.pass.launcher.repository.CookieRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.repository.KinesisLogRepository
import com.lanretix.pass.launcher.repository.LocationRepository
import com.lanretix.pass.launcher.repository.LoginRepository
import com.lanretix.pass.launcher.repository.MissionRepository
import com.lanretix.pass.launcher.repository.NetworkRepository
import com.lanretix.pass.launcher.repository.NoticeReadRepository
import com.lanretix.pass.launcher.repository.NoticeRepository
import com.lanretix.pass.launcher.repository.PushSettingRepository
import com.lanretix.pass.launcher.repository.PushSettingRequestRepository
import com.lanretix.pass.launcher.repository.SynapseRepository
import com.lanretix.pass.launcher.repository.UserRepository

/** Builds the use case implementations from their repositories and other use cases. */
internal object UseCaseModule {
    /**
     * Returns InitConditionUseCase under the PonkatsuMissionUseCase type. It needs the
     * PageSettingsUseCase from provideAdIdUseCase, which takes only an IdRepository, so this is
     * the second step of most chains here. Fifteen factories in this object take a
     * PonkatsuMissionUseCase, more than take any other use case, so it has to exist before any of
     * them run. Passing the same instance to each of them gives them all one shared object.
     */
    fun provideAppDataUseCase(
        deviceDataRepository: DeviceDataRepository,
        appRepository: AppRepository,
        applicationInfoRepository: ApplicationInfoRepository,
        adjustRepository: AdjustRepository,
        idRepository: IdRepository,
        adIdUseCase: PageSettingsUseCase,
        buildRepository: BuildRepository,
    ): PonkatsuMissionUseCase {
        // All seven arguments go by name to parameters with the same names. If a parameter in
        // InitConditionUseCase is renamed, this call stops compiling instead of binding a
        // repository to the wrong slot.
        return InitConditionUseCase(
            deviceDataRepository = deviceDataRepository,
            appRepository = appRepository,
            applicationInfoRepository = applicationInfoRepository,
            adjustRepository = adjustRepository,
            idRepository = idRepository,
            adIdUseCase = adIdUseCase,
            buildRepository = buildRepository,
        )
    }

    /**
     * Has an empty parameter list and needs nothing from the other factories, so it can be called
     * at any point in the wiring order.
     */
    fun provideStartupUseCase(

    ): LaunchDialogUseCase {
        // LaunchDialogUseCase2 is built with no arguments. Callers see it only through the
        // LaunchDialogUseCase type.
        return LaunchDialogUseCase2()
    }

    /**
     * Consumes both the PageSettingsUseCase from provideAdIdUseCase and the PonkatsuMissionUseCase
     * from provideAppDataUseCase, so it runs third in that chain. Three factories need the
     * LoginUseCase it returns: provideMissionUseCase, provideLoginStatusUseCase and
     * provideLoginDeviceUseCase. Each of them must therefore wait for this one.
     */
    fun provideLoginUseCase(
        loginRepository: LoginRepository,
        deviceDataRepository: DeviceDataRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        adIdUseCase: PageSettingsUseCase,
        auServiceRepository: AuServiceRepository,
        applicationInfoRepository: ApplicationInfoRepository,
    ): LoginUseCase {
        // If the caller passes the same PageSettingsUseCase that it gave to provideAppDataUseCase,
        // the login use case and the app data use case work against one ad id object rather than
        // two separate ones.
        return LoginUseCase2(
            loginRepository = loginRepository,
            deviceDataRepository = deviceDataRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            appDataUseCase = appDataUseCase,
            adIdUseCase = adIdUseCase,
            auServiceRepository = auServiceRepository,
            applicationInfoRepository = applicationInfoRepository,
        )
    }

    /**
     * Draws on more use cases than any other factory here. It needs the LogRecorderUseCase, which
     * itself needs the SessionUseCase, plus the PonkatsuMissionUseCase and the AppUseCase,
     * which in turn needs the PermissionUseCase from provideAdjustUseCase. The
     * AppPreferenceUseCase it returns is required by provideArticleFeedUseCase.
     */
    fun provideMainUseCase(
        appLogUseCase: LogRecorderUseCase,
        appDataUseCase: PonkatsuMissionUseCase,
        appSessionUseCase: SessionUseCase,
        appUseCase: AppUseCase,
        appDeviceDataRepository: DeviceDataRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        abTestRepository: AbTestRepository,
    ): AppPreferenceUseCase {
        // Three chains of depth two must finish before this call. The first is provideAdIdUseCase
        // then provideAppDataUseCase, which gives the PonkatsuMissionUseCase. The second is
        // provideAppSessionUseCase then provideAppLogUseCase, which gives the LogRecorderUseCase.
        // The third is provideAdjustUseCase then provideAppUseCase, which gives the AppUseCase.
        // The appDeviceDataRepository parameter is forwarded as deviceDataRepository, the only
        // renamed pass-through in this factory. Giving this factory the same SessionUseCase that
        // provideAppLogUseCase received lets both share one session object.
        return HomeStateUseCaseImpl(
            appLogUseCase = appLogUseCase,
            appDataUseCase = appDataUseCase,
            appSessionUseCase = appSessionUseCase,
            appUseCase = appUseCase,
            deviceDataRepository = appDeviceDataRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            abTestRepository = abTestRepository,
        )
    }

    /**
     * Returns AuIdUseCaseImpl under the LogUseCase type. It ends the deepest chain in this object:
     * IdRepository, provideAdIdUseCase, provideAppDataUseCase, provideLoginUseCase,
     * provideMissionUseCase and then this factory, five factory calls in all. It also needs the
     * LogRecorderUseCase, which comes from provideAppSessionUseCase and then provideAppLogUseCase.
     */
    fun provideAuMissionUseCase(
        appDataUseCase: PonkatsuMissionUseCase,
        appLogUseCase: LogRecorderUseCase,
        deviceDataRepository: DeviceDataRepository,
        applicationInfoRepository: ApplicationInfoRepository,
        missionUseCase: MissionUseCase,
        auServiceRepository: AuServiceRepository,
    ): LogUseCase {
        // No factory in this object takes a LogUseCase, so this result goes only to outside
        // callers. Changing its type therefore affects no other factory here.
        return AuIdUseCaseImpl(
            appDataUseCase = appDataUseCase,
            appLogUseCase = appLogUseCase,
            deviceDataRepository = deviceDataRepository,
            applicationInfoRepository = applicationInfoRepository,
            missionUseCase = missionUseCase,
            auServiceRepository = auServiceRepository,
        )
    }

    /**
     * Needs the LoginUseCase, so provideLoginUseCase must run first. It also needs the
     * PonkatsuMissionUseCase that provideLoginUseCase itself consumed. The MissionUseCase it
     * returns is required by provideAuMissionUseCase.
     */
    fun provideMissionUseCase(
        missionRepository: MissionRepository,
        deviceDataRepository: DeviceDataRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        loginUseCase: LoginUseCase,
        networkRepository: NetworkRepository,
    ): MissionUseCase {
        // The missionRepository parameter is passed under the constructor name
        // ponkatsuMissionRepository. A rename on either side has to be matched here.
        return PonkatsuMissionUseCase2(
            ponkatsuMissionRepository = missionRepository,
            deviceDataRepository = deviceDataRepository,
            appDataUseCase = appDataUseCase,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            loginUseCase = loginUseCase,
            networkRepository = networkRepository,
        )
    }

    /**
     * Runs after both provideAppDataUseCase and provideAppLogUseCase, since it takes both of their
     * results. provideArticleUseCase also takes a NoticeReadRepository, so passing one instance to
     * both lets the two use cases work on the same object.
     */
    fun provideNoticeUseCase(
        noticeRepository: NoticeRepository,
        noticeReadRepository: NoticeReadRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        appLogUseCase: LogRecorderUseCase,
    ): NoticeListViewUseCase {
        return NoticeUseCaseImpl(
            noticeRepository = noticeRepository,
            noticeReadRepository = noticeReadRepository,
            appDataUseCase = appDataUseCase,
            appLogUseCase = appLogUseCase,
        )
    }

    /**
     * Its only dependency is the LoginUseCase from provideLoginUseCase. The result,
     * UrlParserUseCase2 under the UrlParser type, is not consumed by any other factory here.
     */
    fun provideLoginStatusUseCase(
        loginUseCase: LoginUseCase,
    ): UrlParser {
        return UrlParserUseCase2(loginUseCase = loginUseCase)
    }

    /**
     * Takes DeviceDataRepository twice, as deviceDataRepository and as dataRepository, and
     * forwards each to the constructor parameter of the same name. The caller decides whether
     * these are one object or two. The SessionUseCase2 must come from provideHandledAdsUseCase, so
     * the order is provideAdIdUseCase, provideAppDataUseCase, provideHandledAdsUseCase, then this
     * factory.
     */
    fun provideDeviceRegistrationUseCase(
        deviceDataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        adRepository: AdRepository,
        dataRepository: DeviceDataRepository,
        handledAdsUseCase: SessionUseCase2,
    ): AdRewardUseCase {
        return AdUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
            deviceInfoRepository = deviceInfoRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            adRepository = adRepository,
            dataRepository = dataRepository,
            handledAdsUseCase = handledAdsUseCase,
        )
    }

    /**
     * Needs the PageSettingsUseCase from provideAdIdUseCase and the SessionUseCase2 from
     * provideHandledAdsUseCase. It can therefore run only after both of those factories.
     */
    fun provideFirebaseUseCase(
        deviceDataRepository: DeviceDataRepository,
        firebaseRepository: FirebaseRepository,
        idRepository: IdRepository,
        adIdUseCase: PageSettingsUseCase,
        handledAdsUseCase: SessionUseCase2,
        applicationInfoRepository: ApplicationInfoRepository,
    ): AdInitUseCase {
        // The deviceDataRepository parameter is forwarded to the constructor's dataRepository
        // parameter. All other arguments keep their names.
        return AdInitUseCaseImpl(
            dataRepository = deviceDataRepository,
            firebaseRepository = firebaseRepository,
            idRepository = idRepository,
            adIdUseCase = adIdUseCase,
            handledAdsUseCase = handledAdsUseCase,
            applicationInfoRepository = applicationInfoRepository,
        )
    }

    /**
     * Takes only repositories, so it can run early. The LaunchUseCase it returns is consumed by
     * provideArticlePushUseCase, under the parameter name pushRequestUseCase.
     */
    fun providePushRequestUseCase(
        abTestRepository: AbTestRepository,
        deviceDataRepository: DeviceDataRepository,
        pushSettingRepository: PushSettingRepository,
    ): LaunchUseCase {
        return PushReminderUseCaseImpl(
            abTestRepository = abTestRepository,
            deviceDataRepository = deviceDataRepository,
            pushSettingRepository = pushSettingRepository,
        )
    }

    /**
     * Apart from its repository, it depends only on the PonkatsuMissionUseCase, so it can run as
     * soon as provideAppDataUseCase has.
     */
    fun providePushSettingRequestUseCase(
        pushSettingRequestRepository: PushSettingRequestRepository,
        appDataUseCase: PonkatsuMissionUseCase,
    ): PushSettingUseCase {
        return PushSettingUseCaseImpl(
            pushSettingRequestRepository = pushSettingRequestRepository,
            appDataUseCase = appDataUseCase,
        )
    }

    /**
     * Needs one repository. The RegionUseCase it returns, IndexUrlProvider, is not taken by any
     * factory in this object.
     */
    fun provideDeviceCheckUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): RegionUseCase {
        return IndexUrlProvider(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Returns ShouldShowAdsUseCaseImpl under the SessionUseCase2 type. Five factories take it as
     * handledAdsUseCase: provideDeviceRegistrationUseCase, provideFirebaseUseCase,
     * provideArticleUseCase, provideArticleFeedUseCase and provideArticleHistoryUseCase. Because
     * it needs the PonkatsuMissionUseCase, it runs third, after provideAdIdUseCase and
     * provideAppDataUseCase.
     */
    fun provideHandledAdsUseCase(
        deviceDataRepository: DeviceDataRepository,
        abTestRepository: AbTestRepository,
        appDataUseCase: PonkatsuMissionUseCase,
    ): SessionUseCase2 {
        return ShouldShowAdsUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
            abTestRepository = abTestRepository,
            appDataUseCase = appDataUseCase,
        )
    }

    /**
     * Needs the LoginUseCase, so it runs after provideLoginUseCase.
     */
    fun provideLoginDeviceUseCase(
        deviceDataRepository: DeviceDataRepository,
        abTestRepository: AbTestRepository,
        loginUseCase: LoginUseCase,
    ): DeviceInfoUseCase {
        // The deviceDataRepository parameter is forwarded as dataRepository. All other arguments
        // keep their names.
        return ShoppingUrlUseCase(
            dataRepository = deviceDataRepository,
            abTestRepository = abTestRepository,
            loginUseCase = loginUseCase,
        )
    }

    /**
     * Takes only repositories, so it has no ordering constraint among the factories. It returns
     * NoticeSectionUseCaseImpl under the TutorialUseCase type.
     */
    fun provideSynapseSendUseCase(
        synapseRepository: SynapseRepository,
        deviceDataRepository: DeviceDataRepository,
    ): TutorialUseCase {
        return NoticeSectionUseCaseImpl(
            synapseRepository = synapseRepository,
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Takes a single repository and no use cases, so it can be called at any time. It returns
     * RefreshDeviceDataUseCase under the OnboardingUseCase type.
     */
    fun provideDeviceBootUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): OnboardingUseCase {
        return RefreshDeviceDataUseCase(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Largest factory, with twenty arguments. Seven of them are use cases that must be built
     * first: PonkatsuMissionUseCase, LogRecorderUseCase, AppUseCase, SessionUseCase,
     * ArticleActionUseCase from provideArticleImpressionLoggerUseCase, BrightnessUseCase from
     * provideDeviceInfoUseCase and SessionUseCase2 from provideHandledAdsUseCase. Every argument
     * is passed by name, so reordering the constructor's parameters needs no change here, but
     * renaming one does.
     */
    fun provideArticleUseCase(
        articleRepository: ArticleRepository,
        adRepository: AdRepository,
        dataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        noticeReadRepository: NoticeReadRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        appLogUseCase: LogRecorderUseCase,
        appUseCase: AppUseCase,
        appSessionUseCase: SessionUseCase,
        articleImpressionLoggerUseCase: ArticleActionUseCase,
        deviceInfoUseCase: BrightnessUseCase,
        synapseRepository: SynapseRepository,
        articleReadRepository: ArticleReadRepository,
        cookieRepository: CookieRepository,
        firebaseRepository: FirebaseRepository,
        handledAdsUseCase: SessionUseCase2,
        locationRepository: LocationRepository,
    ): AdLogUseCase {
        // The adjust chain reaches this factory twice. provideAdjustUseCase supplies
        // provideAppUseCase, giving the AppUseCase, and it also supplies
        // provideArticleImpressionLoggerUseCase, giving the ArticleActionUseCase. Handing the same
        // PermissionUseCase to both means both inputs work through one adjust object.
        return ArticleUseCaseImpl(
            articleRepository = articleRepository,
            adRepository = adRepository,
            dataRepository = dataRepository,
            deviceInfoRepository = deviceInfoRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            noticeReadRepository = noticeReadRepository,
            appDataUseCase = appDataUseCase,
            appLogUseCase = appLogUseCase,
            appUseCase = appUseCase,
            appSessionUseCase = appSessionUseCase,
            articleImpressionLoggerUseCase = articleImpressionLoggerUseCase,
            deviceInfoUseCase = deviceInfoUseCase,
            synapseRepository = synapseRepository,
            articleReadRepository = articleReadRepository,
            cookieRepository = cookieRepository,
            firebaseRepository = firebaseRepository,
            handledAdsUseCase = handledAdsUseCase,
            locationRepository = locationRepository,
        )
    }

    /**
     * Takes one repository and returns DeviceDataUpdateUseCaseImpl under the CacheWarmupUseCase
     * type. No other factory here consumes the result.
     */
    fun provideDeviceRefreshUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): CacheWarmupUseCase {
        return DeviceDataUpdateUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Apart from its UserRepository, it needs only the PonkatsuMissionUseCase, so it runs after
     * provideAppDataUseCase.
     */
    fun provideUserProfileUseCase(
        appDataUseCase: PonkatsuMissionUseCase,
        userRepository: UserRepository,
    ): GenderAgeUseCase {
        return DemographicUseCaseImpl(
            appDataUseCase = appDataUseCase,
            userRepository = userRepository,
        )
    }

    /**
     * Takes one repository and returns DeviceInitUseCaseImpl under the VideoAutoPlayUseCase type.
     * No other factory here depends on it.
     */
    fun provideDeviceInitUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): VideoAutoPlayUseCase {
        return DeviceInitUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Takes only repositories. provideArticleUseCase also receives a LocationRepository, so the
     * caller can give both the same instance.
     */
    fun provideLocationUseCase(
        locationRepository: LocationRepository,
        deviceDataRepository: DeviceDataRepository,
    ): LocationUseCase {
        return WeatherLocationPermissionUseCase(
            locationRepository = locationRepository,
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * The SearchQueryUseCase it returns is required by provideAwsAccountUseCase, under the
     * parameter name awsUseCase. This factory must therefore run before that one.
     */
    fun provideAwsUseCase(
        awsRepository: AwsRepository,
        deviceDataRepository: DeviceDataRepository,
    ): SearchQueryUseCase {
        return EndpointArnUseCaseImpl(
            awsRepository = awsRepository,
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Takes a single repository and no use cases, so it has no ordering constraint.
     */
    fun provideAdFeedbackUseCase(
        adFeedbackRepository: AdFeedbackRepository,
    ): AdFeedbackUseCase {
        return AdFeedbackUseCase2(
            adFeedbackRepository = adFeedbackRepository,
        )
    }

    /**
     * Sits at the root of the PonkatsuMissionUseCase chain, because it needs only an IdRepository.
     * Four factories take its result as adIdUseCase: provideAppDataUseCase, provideLoginUseCase,
     * provideFirebaseUseCase and provideArticleFeedUseCase.
     */
    fun provideAdIdUseCase(
        idRepository: IdRepository,
    ): PageSettingsUseCase {
        return AdIdUseCase(
            idRepository = idRepository,
        )
    }

    /**
     * Takes one repository and returns DeviceFlagUseCaseImpl under the NotificationSettingsUseCase
     * type.
     */
    fun provideDeviceDataUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): NotificationSettingsUseCase {
        return DeviceFlagUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * A root with two consumers, both of which take the result as adjustUseCase: provideAppUseCase
     * and provideArticleImpressionLoggerUseCase.
     */
    fun provideAdjustUseCase(
        adjustRepository: AdjustRepository,
        deviceDataRepository: DeviceDataRepository,
    ): PermissionUseCase {
        return SentEventUseCase(
            adjustRepository = adjustRepository,
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Needs the SessionUseCase from provideAppSessionUseCase. Nine factories take the
     * LogRecorderUseCase it returns: provideMainUseCase, provideAuMissionUseCase,
     * provideNoticeUseCase, provideArticleUseCase, provideArticleHistoryUseCase,
     * provideSynapseUseCase, provideSynapseDeviceUseCase, providePushSettingLogUseCase and
     * provideAdTrackingUseCase.
     */
    fun provideAppLogUseCase(
        applicationInfoRepository: ApplicationInfoRepository,
        deviceInfoRepository: DeviceInfoRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        buildRepository: BuildRepository,
        kinesisLogRepository: KinesisLogRepository,
        appSessionUseCase: SessionUseCase,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        adjustRepository: AdjustRepository,
    ): LogRecorderUseCase {
        // The appSessionUseCase parameter is passed under the constructor name sessionUseCase. All
        // other arguments keep their names.
        return LogUseCaseImpl(
            applicationInfoRepository = applicationInfoRepository,
            deviceInfoRepository = deviceInfoRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            buildRepository = buildRepository,
            kinesisLogRepository = kinesisLogRepository,
            sessionUseCase = appSessionUseCase,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            adjustRepository = adjustRepository,
        )
    }

    /**
     * Has no inputs. Three factories take the SessionUseCase it returns: provideAppLogUseCase,
     * provideMainUseCase and provideArticleUseCase. Each call here runs SessionUseCaseImpl()
     * again, so calling this factory more than once gives those consumers different objects.
     */
    fun provideAppSessionUseCase(
    ): SessionUseCase {
        return SessionUseCaseImpl()
    }

    /**
     * Takes one repository and returns AppThemeSettingUseCaseImpl under the AppThemeSettingUseCase
     * type.
     */
    fun provideDeviceStateUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): AppThemeSettingUseCase {
        return AppThemeSettingUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Needs the PermissionUseCase from provideAdjustUseCase. The AppUseCase returned here
     * feeds provideMainUseCase and provideArticleUseCase.
     */
    fun provideAppUseCase(
        userRepository: UserRepository,
        deviceDataRepository: DeviceDataRepository,
        applicationInfoRepository: ApplicationInfoRepository,
        pushSettingRepository: PushSettingRepository,
        adRepository: AdRepository,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        articleReadRepository: ArticleReadRepository,
        firebaseRepository: FirebaseRepository,
        synapseRepository: SynapseRepository,
        adjustUseCase: PermissionUseCase,
    ): AppUseCase {
        // Ten repositories and one use case are forwarded, each by its own name.
        return AppLaunchUseCaseImpl(
            userRepository = userRepository,
            deviceDataRepository = deviceDataRepository,
            applicationInfoRepository = applicationInfoRepository,
            pushSettingRepository = pushSettingRepository,
            adRepository = adRepository,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            articleReadRepository = articleReadRepository,
            firebaseRepository = firebaseRepository,
            synapseRepository = synapseRepository,
            adjustUseCase = adjustUseCase,
        )
    }

    /**
     * Apart from its repositories, it needs only the PonkatsuMissionUseCase, so it runs after
     * provideAppDataUseCase.
     */
    fun provideAreaUseCase(
        areaRepository: AreaRepository,
        areaPresetRepository: AreaPresetRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        deviceDataRepository: DeviceDataRepository,
    ): RegionSelectionUseCase {
        return LocationSelectionUseCaseImpl(
            areaRepository = areaRepository,
            areaPresetRepository = areaPresetRepository,
            appDataUseCase = appDataUseCase,
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Needs the AppPreferenceUseCase from provideMainUseCase, so it runs at depth four:
     * provideAdIdUseCase, provideAppDataUseCase, provideMainUseCase, then this factory. It also
     * needs the SessionUseCase2 from provideHandledAdsUseCase and the PageSettingsUseCase.
     */
    fun provideArticleFeedUseCase(
        dataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        articleRepository: ArticleRepository,
        articleReadRepository: ArticleReadRepository,
        adRepository: AdRepository,
        firebaseRepository: FirebaseRepository,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        adIdUseCase: PageSettingsUseCase,
        handledAdsUseCase: SessionUseCase2,
        applicationInfoRepository: ApplicationInfoRepository,
        mainUseCase: AppPreferenceUseCase,
    ): AdUseCase2 {
        return ArticleDetailUseCaseImpl(
            dataRepository = dataRepository,
            deviceInfoRepository = deviceInfoRepository,
            appDataUseCase = appDataUseCase,
            articleRepository = articleRepository,
            articleReadRepository = articleReadRepository,
            adRepository = adRepository,
            firebaseRepository = firebaseRepository,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            adIdUseCase = adIdUseCase,
            handledAdsUseCase = handledAdsUseCase,
            applicationInfoRepository = applicationInfoRepository,
            mainUseCase = mainUseCase,
        )
    }

    /**
     * Apart from its repositories, it depends only on the PonkatsuMissionUseCase.
     */
    fun provideArticleSyncUseCase(
        appDataUseCase: PonkatsuMissionUseCase,
        articleReadRepository: ArticleReadRepository,
        articleRepository: ArticleRepository,
        deviceDataRepository: DeviceDataRepository,
        abTestRepository: AbTestRepository,
    ): TabListUseCase {
        // The articleReadRepository parameter is forwarded as readRepository. All other arguments
        // keep their names.
        return ArticleListUseCaseImpl(
            appDataUseCase = appDataUseCase,
            readRepository = articleReadRepository,
            articleRepository = articleRepository,
            deviceDataRepository = deviceDataRepository,
            abTestRepository = abTestRepository,
        )
    }

    /**
     * Needs the PermissionUseCase from provideAdjustUseCase. Two factories take the
     * ArticleActionUseCase it returns, each as articleImpressionLoggerUseCase:
     * provideArticleUseCase and provideArticleHistoryUseCase.
     */
    fun provideArticleImpressionLoggerUseCase(
        deviceDataRepository: DeviceDataRepository,
        idRepository: IdRepository,
        firebaseRepository: FirebaseRepository,
        adjustUseCase: PermissionUseCase,
    ): ArticleActionUseCase {
        return ArticleImpressionUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
            idRepository = idRepository,
            firebaseRepository = firebaseRepository,
            adjustUseCase = adjustUseCase,
        )
    }

    /**
     * Takes five use cases, so all of the following must run before it: provideAppDataUseCase,
     * provideAppLogUseCase, provideArticleImpressionLoggerUseCase, provideDeviceInfoUseCase and
     * provideHandledAdsUseCase. It returns ArticleListAdUseCaseImpl under the AdUseCase type.
     */
    fun provideArticleHistoryUseCase(
        appDataUseCase: PonkatsuMissionUseCase,
        deviceDataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        articleRepository: ArticleRepository,
        articleReadRepository: ArticleReadRepository,
        articleSearchHistoryRepository: ArticleSearchHistoryRepository,
        adRepository: AdRepository,
        abTestRepository: AbTestRepository,
        idRepository: IdRepository,
        appLogUseCase: LogRecorderUseCase,
        articleImpressionLoggerUseCase: ArticleActionUseCase,
        deviceInfoUseCase: BrightnessUseCase,
        firebaseRepository: FirebaseRepository,
        handledAdsUseCase: SessionUseCase2,
    ): AdUseCase {
        return ArticleListAdUseCaseImpl(
            appDataUseCase = appDataUseCase,
            deviceDataRepository = deviceDataRepository,
            deviceInfoRepository = deviceInfoRepository,
            articleRepository = articleRepository,
            articleReadRepository = articleReadRepository,
            articleSearchHistoryRepository = articleSearchHistoryRepository,
            adRepository = adRepository,
            abTestRepository = abTestRepository,
            idRepository = idRepository,
            appLogUseCase = appLogUseCase,
            articleImpressionLoggerUseCase = articleImpressionLoggerUseCase,
            deviceInfoUseCase = deviceInfoUseCase,
            firebaseRepository = firebaseRepository,
            handledAdsUseCase = handledAdsUseCase,
        )
    }

    /**
     * Needs the LogRecorderUseCase, so it runs after provideAppSessionUseCase and
     * provideAppLogUseCase.
     */
    fun provideSynapseUseCase(
        synapseRepository: SynapseRepository,
        appLogUseCase: LogRecorderUseCase,
    ): AuNoticeListUseCase {
        return SynapseNoticeUseCase(
            synapseRepository = synapseRepository,
            appLogUseCase = appLogUseCase,
        )
    }

    /**
     * Needs the LogRecorderUseCase as well as two repositories. provideSynapseUseCase receives the
     * same SynapseRepository type, so one instance can serve both.
     */
    fun provideSynapseDeviceUseCase(
        synapseRepository: SynapseRepository,
        deviceDataRepository: DeviceDataRepository,
        appLogUseCase: LogRecorderUseCase,
    ): AuServiceListUseCase {
        return ServiceListUseCaseImpl(
            synapseRepository = synapseRepository,
            deviceDataRepository = deviceDataRepository,
            appLogUseCase = appLogUseCase,
        )
    }

    /**
     * Needs the LogRecorderUseCase, so it runs after provideAppLogUseCase. It returns
     * PushPermissionUseCaseImpl under the PushNotificationUseCase type.
     */
    fun providePushSettingLogUseCase(
        appLogUseCase: LogRecorderUseCase,
        deviceDataRepository: DeviceDataRepository,
        idRepository: IdRepository,
        abTestRepository: AbTestRepository,
        pushSettingRepository: PushSettingRepository,
    ): PushNotificationUseCase {
        return PushPermissionUseCaseImpl(
            appLogUseCase = appLogUseCase,
            deviceDataRepository = deviceDataRepository,
            idRepository = idRepository,
            abTestRepository= abTestRepository,
            pushSettingRepository = pushSettingRepository,
        )
    }

    /**
     * Takes only repositories and returns FontSizeCookieUseCase under the SessionTokenUseCase
     * type.
     */
    fun provideCookieUseCase(
        deviceDataRepository: DeviceDataRepository,
        cookieRepository: CookieRepository,
    ): SessionTokenUseCase {
        return FontSizeCookieUseCase(
            deviceDataRepository = deviceDataRepository,
            cookieRepository = cookieRepository,
        )
    }

    /**
     * Takes one repository and returns TokenClaimsUseCaseImpl under the UserStatusUseCase type.
     */
    fun provideDeviceStorageUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): UserStatusUseCase {
        return TokenClaimsUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Takes five repositories and no use cases, so it has no ordering constraint among the
     * factories.
     */
    fun provideDeviceIdentityUseCase(
        deviceDataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
        idRepository: IdRepository,
        articleReadRepository: ArticleReadRepository,
    ): UserSettingsUseCase {
        return DeviceStateUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
            deviceInfoRepository = deviceInfoRepository,
            encryptedDeviceDataRepository = encryptedDeviceDataRepository,
            idRepository = idRepository,
            articleReadRepository = articleReadRepository,
        )
    }

    /**
     * Needs only the DeviceInfoRepository. Two factories take the BrightnessUseCase it returns as
     * deviceInfoUseCase: provideArticleUseCase and provideArticleHistoryUseCase.
     */
    fun provideDeviceInfoUseCase(
        deviceInfoRepository: DeviceInfoRepository,
    ): BrightnessUseCase {
        return DeviceFontSizeUseCase(
            deviceInfoRepository = deviceInfoRepository,
        )
    }

    /**
     * Needs the SearchQueryUseCase from provideAwsUseCase, so that factory must run first.
     */
    fun provideAwsAccountUseCase(
        userRepository: UserRepository,
        deviceDataRepository: DeviceDataRepository,
        awsUseCase: SearchQueryUseCase,
    ): ConsentUseCase {
        return DeviceTokenUseCase(
            userRepository = userRepository,
            deviceDataRepository = deviceDataRepository,
            awsUseCase = awsUseCase,
        )
    }

    /**
     * Takes one repository and returns FontSizeSettingUseCaseImpl under the FontSizeSettingUseCase
     * type.
     */
    fun provideDeviceTokenUseCase(
        deviceDataRepository: DeviceDataRepository,
    ): FontSizeSettingUseCase {
        return FontSizeSettingUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
        )
    }

    /**
     * Needs the LogRecorderUseCase, so it runs after provideAppLogUseCase.
     */
    fun provideAdTrackingUseCase(
        deviceDataRepository: DeviceDataRepository,
        deviceInfoRepository: DeviceInfoRepository,
        adRepository: AdRepository,
        idRepository: IdRepository,
        appLogUseCase: LogRecorderUseCase,
    ): VideoAdUseCase {
        return FullScreenVideoAdUseCaseImpl(
            deviceDataRepository = deviceDataRepository,
            deviceInfoRepository = deviceInfoRepository,
            adRepository = adRepository,
            idRepository = idRepository,
            appLogUseCase = appLogUseCase,
        )
    }

    /**
     * Needs both the LaunchUseCase from providePushRequestUseCase and the PonkatsuMissionUseCase
     * from provideAppDataUseCase, so both of those factories must run first.
     */
    fun provideArticlePushUseCase(
        deviceDataRepository: DeviceDataRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        articleReadRepository: ArticleReadRepository,
        pushRequestUseCase: LaunchUseCase,
    ): AppInitUseCase {
        return LaunchNavigationUseCase(
            deviceDataRepository = deviceDataRepository,
            appDataUseCase = appDataUseCase,
            articleReadRepository = articleReadRepository,
            pushRequestUseCase = pushRequestUseCase,
        )
    }

    /**
     * Apart from its repositories, it depends only on the PonkatsuMissionUseCase. It returns
     * UserRegistrationUseCase under the UserGenderUseCase type.
     */
    fun provideUserAbTestUseCase(
        deviceDataRepository: DeviceDataRepository,
        abTestRepository: AbTestRepository,
        appDataUseCase: PonkatsuMissionUseCase,
        userRepository: UserRepository,
    ): UserGenderUseCase {
        return UserRegistrationUseCase(
            deviceDataRepository = deviceDataRepository,
            abTestRepository = abTestRepository,
            appDataUseCase = appDataUseCase,
            userRepository = userRepository,
        )
    }
}
