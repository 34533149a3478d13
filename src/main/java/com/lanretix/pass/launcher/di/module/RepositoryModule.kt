/*
 * Maps each repository interface to a concrete implementation and builds a new instance on every
 * call, with no caching in this object. Most providers need only a Context, an ApiServiceFactory
 * or a DAO from DatabaseModule. A few depend on other results from this object: the
 * ContextRepository must be built before the DeviceDataRepository, which then feeds the
 * AbTestRepository and IdRepository providers. Go by each provider's return type, not its name, to
 * see which dependency it satisfies.
 */
package com.lanretix.pass.launcher.di.module

import android.content.Context
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.db.dao.ArticleDao
import com.lanretix.pass.launcher.db.dao.CarrotDao
import com.lanretix.pass.launcher.db.dao.NoticeReadDao
import com.lanretix.pass.launcher.repository.api.AdFeedbackRepositoryImpl
import com.lanretix.pass.launcher.repository.api.AdRepositoryImpl
import com.lanretix.pass.launcher.repository.api.AdjustTrackerImpl
import com.lanretix.pass.launcher.repository.api.AreaApiRepository
import com.lanretix.pass.launcher.repository.api.ArticleApiRepository
import com.lanretix.pass.launcher.repository.api.InitConditionRepositoryImpl
import com.lanretix.pass.launcher.repository.api.InquiryNazsApiRepository
import com.lanretix.pass.launcher.repository.api.NoticeApiRepository
import com.lanretix.pass.launcher.repository.api.PonkatsuMissionRepositoryImpl
import com.lanretix.pass.launcher.repository.api.PushSettingRepositoryImpl
import com.lanretix.pass.launcher.repository.api.SynapseDataSourceImpl
import com.lanretix.pass.launcher.repository.api.UserConnectionApiRepository
import com.lanretix.pass.launcher.repository.api.UserRepositoryImpl
import com.lanretix.pass.launcher.repository.aws.AwsSnsEndpointRepository
import com.lanretix.pass.launcher.repository.db.AbTestRepository as AbTestRepositoryImpl
import com.lanretix.pass.launcher.repository.db.AppInfoRepository
import com.lanretix.pass.launcher.repository.db.ArticleReadRepositoryImpl
import com.lanretix.pass.launcher.repository.db.DeviceIdentityRepository
import com.lanretix.pass.launcher.repository.db.DeviceInfoSource
import com.lanretix.pass.launcher.repository.db.EncryptedLoginStateStore
import com.lanretix.pass.launcher.repository.db.LocalPreferenceRepository
import com.lanretix.pass.launcher.repository.db.NoticeReadRepositoryImpl
import com.lanretix.pass.launcher.repository.db.NotificationChannelManager
import com.lanretix.pass.launcher.repository.db.ReadHistoryRepository
import com.lanretix.pass.launcher.repository.db.SettingsDataStore
import com.lanretix.pass.launcher.repository.db.WebViewCookieStore
import com.lanretix.pass.launcher.repository.file.DeviceInfoProvider
import com.lanretix.pass.launcher.repository.file.WeatherAreaAssetLoader
import com.lanretix.pass.launcher.repository.file.WeatherLocationRepository
import com.lanretix.pass.launcher.repository.log.AnalyticsLogger
import com.lanretix.pass.launcher.repository.log.KinesisLogger
import kotlinx.coroutines.Dispatchers
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdFeedbackRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.repository.AppRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.AreaPresetRepository
import com.lanretix.pass.launcher.repository.AreaRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository
import com.lanretix.pass.launcher.repository.AuServiceRepository
import com.lanretix.pass.launcher.repository.AwsRepository
import com.lanretix.pass.launcher.repository.BuildRepository
import com.lanretix.pass.launcher.repository.ContextRepository
import com.lanretix.pass.launcher.repository.CookieRepository
import com.lanretix.pass.launcher.repository.DefaultRepositoryImpl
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

object RepositoryModule {

    /**
     * Needs the DeviceDataRepository from provideDeviceDataRepository, so that chain must be
     * resolvable first.
     */
    fun provideDeviceDbRepository(
        deviceDataRepository: DeviceDataRepository
    ): AbTestRepository {
        // AbTestRepositoryImpl is the import alias for the db-package AbTestRepository class, used
        // because the returned interface has the same simple name.
        return AbTestRepositoryImpl(deviceDataRepository)
    }

    /**
     * Like most providers below, this one only wraps its Context in a fresh implementation object,
     * so two calls give two separate instances.
     */
    fun provideDeviceStorageRepository(
        context: Context
    ): PushSettingRepository {
        return NotificationChannelManager(context)
    }

    /**
     * Takes no Context or factory, so it can be built before either is available.
     */
    fun provideFileStoreRepository(): BuildRepository {
        return DeviceInfoProvider()
    }

    /**
     * LocationRepository is backed by WeatherLocationRepository, and AreaPresetRepository (next)
     * by WeatherAreaAssetLoader; both get the same Context.
     */
    fun provideFileCacheRepository(context: Context): LocationRepository {
        return WeatherLocationRepository(context)
    }

    fun provideFileRepository(context: Context): AreaPresetRepository {
        return WeatherAreaAssetLoader(context)
    }

    fun provideDefaultRepository(context: Context): NetworkRepository {
        return DefaultRepositoryImpl(context)
    }

    /**
     * EncryptedLoginStateStore takes only the Context and no other repository, so it is built
     * apart from the DeviceDataRepository chain below.
     */
    fun provideDbPreferenceRepository(context: Context): EncryptedDeviceDataRepository {
        return EncryptedLoginStateStore(context)
    }

    /**
     * The ContextRepository built here is the dataStore argument that provideDeviceDataRepository
     * expects.
     */
    fun provideDataStoreRepository(context: Context): ContextRepository {
        return SettingsDataStore(context)
    }

    /**
     * Takes no arguments, so WebViewCookieStore gets no Context from this module.
     */
    fun provideDbStoreRepository(): CookieRepository {
        return WebViewCookieStore()
    }

    /**
     * The AWS, Kinesis and analytics providers each get only the Context; none of them takes the
     * ApiServiceFactory.
     */
    fun provideAwsRepository(
        context: Context
    ): AwsRepository {
        return AwsSnsEndpointRepository(context)
    }

    fun provideLogDeviceRepository(context: Context): KinesisLogRepository {
        return KinesisLogger(context)
    }

    fun provideLogRepository(context: Context): FirebaseRepository {
        return AnalyticsLogger(context)
    }

    /**
     * AdRepository and AdjustRepository (next) are built from the Context alone, without the
     * ApiServiceFactory.
     */
    fun provideApiSessionRepository(
        context: Context
    ): AdRepository {
        return AdRepositoryImpl(context)
    }

    fun provideApiTokenRepository(context: Context): AdjustRepository {
        return AdjustTrackerImpl(context)
    }

    /**
     * Each provider that takes an ApiServiceFactory passes the caller's instance straight through,
     * so all the resulting API repositories share whatever factory the caller supplies.
     */
    fun provideApiDeviceRepository(
        apiAdapter: ApiServiceFactory
    ): ArticleRepository {
        return ArticleApiRepository(apiAdapter)
    }

    /**
     * InquiryNazsApiRepository needs both the Context and the factory, with the Context first in
     * its constructor.
     */
    fun provideApiFeedRepository(context: Context, apiAdapter: ApiServiceFactory): AuServiceRepository {
        return InquiryNazsApiRepository(context, apiAdapter)
    }

    fun provideApiAppRepository(
        apiAdapter: ApiServiceFactory
    ): AppRepository {
        return InitConditionRepositoryImpl(apiAdapter)
    }

    /**
     * AdFeedbackRepositoryImpl takes no dependencies at all, not even the factory.
     */
    fun provideApiConfigRepository(): AdFeedbackRepository {
        return AdFeedbackRepositoryImpl()
    }

    fun provideApiMessageRepository(
        apiAdapter: ApiServiceFactory
    ): UserRepository {
        return UserRepositoryImpl(apiAdapter)
    }

    /**
     * UserConnectionApiRepository, like the AuServiceRepository provider, takes the Context before
     * the factory.
     */
    fun provideApiHomeRepository(
        context: Context,
        apiAdapter: ApiServiceFactory
    ): LoginRepository {
        return UserConnectionApiRepository(context, apiAdapter)
    }

    fun provideApiUserRepository(apiAdapter: ApiServiceFactory): MissionRepository {
        return PonkatsuMissionRepositoryImpl(apiAdapter)
    }

    fun provideApiInfoRepository(
        apiAdapter: ApiServiceFactory
    ): PushSettingRequestRepository {
        return PushSettingRepositoryImpl(apiAdapter)
    }

    /**
     * SynapseDataSourceImpl receives only the Context, not the ApiServiceFactory.
     */
    fun provideApiContentRepository(context: Context): SynapseRepository {
        return SynapseDataSourceImpl(context)
    }

    fun provideApiArticleRepository(
        apiAdapter: ApiServiceFactory
    ): AreaRepository {
        return AreaApiRepository(apiAdapter)
    }

    fun provideApiNoticeRepository(
        apiAdapter: ApiServiceFactory
    ): NoticeRepository {
        return NoticeApiRepository(apiAdapter)
    }

    /**
     * Needs the ContextRepository from provideDataStoreRepository. The DeviceDataRepository it
     * returns is then the input to provideDeviceDbRepository and provideDeviceDataDbRepository.
     */
    fun provideDeviceDataRepository(
        context: Context,
        dataStore: ContextRepository
    ): DeviceDataRepository {
        return LocalPreferenceRepository(context, dataStore)
    }

    /**
     * DeviceIdentityRepository gets both the Context and the DeviceDataRepository, so it depends
     * on the whole ContextRepository → DeviceDataRepository chain.
     */
    fun provideDeviceDataDbRepository(
        context: Context,
        deviceDataRepository: DeviceDataRepository
    ): IdRepository {
        return DeviceIdentityRepository(context, deviceDataRepository)
    }

    fun provideSettingsRepository(context: Context): DeviceInfoRepository {
        return DeviceInfoSource(context)
    }

    fun provideLocalDbRepository(
        context: Context
    ): ApplicationInfoRepository {
        return AppInfoRepository(context)
    }

    /**
     * The NoticeReadDao is the one DatabaseModule returns from getTokenDao, so the database must
     * be built before this provider runs.
     */
    fun provideNoticeDbRepository(
        noticeDao: NoticeReadDao
    ): NoticeReadRepository {
        return NoticeReadRepositoryImpl(noticeDao)
    }

    /**
     * The dispatcher is fixed to Dispatchers.IO here rather than chosen by the caller; the
     * ArticleDao comes from DatabaseModule's getUserDao.
     */
    fun provideArticleRepository(
        articleDao: ArticleDao
    ): ArticleReadRepository {
        return ArticleReadRepositoryImpl(Dispatchers.IO, articleDao)
    }

    /**
     * Wraps the CarrotDao that DatabaseModule returns from getPendingDao. The three DAO-based
     * providers are the only ones in this object that need the database.
     */
    fun provideHistoryRepository(dao: CarrotDao): ArticleSearchHistoryRepository {
        return ReadHistoryRepository(dao)
    }
}
