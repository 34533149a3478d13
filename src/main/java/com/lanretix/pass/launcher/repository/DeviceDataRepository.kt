/*
 * Contract for the persisted device and user settings. Most values come in pairs: a non-suspend
 * observe function returning a Flow, usually of a nullable type, and a suspend save function. A
 * few reads instead suspend and return a Flow (getDuid, getActivateDate) or return a plain value
 * (getAbTestParams, getSentAdjustTokenList). Some values have only a reader or only a writer here.
 * DeviceIdentityRepository reads the user id, DUID and adid from here in initialize, and writes
 * the user id and adid back.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.RunningDaysEvent
import com.lanretix.pass.launcher.entity.Ssp
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface DeviceDataRepository {
    /**
     * Neither suspending nor nullable, unlike getDuid. DeviceIdentityRepository.initialize takes
     * its first value as the cached user id.
     */
    fun getUserId(): Flow<Long>

    suspend fun saveUserId(userId: Long)

    fun observeAgreeForTerms(): Flow<Boolean?>

    /**
     * Takes no argument; what it stores is read back through observeAgreeForTerms.
     */
    suspend fun saveAgreeForTerms()

    /**
     * Suspends and also returns a Flow. DeviceIdentityRepository takes firstOrNull and turns a
     * missing DUID into an empty string.
     */
    suspend fun getDuid(): Flow<String?>

    fun observeWeatherCurrentLocation(): Flow<WeatherCurrentLocation?>

    suspend fun saveWeatherCurrentLocation(location: WeatherCurrentLocation)

    fun observeWeatherCity(): Flow<City?>

    suspend fun saveCity(city: City)

    /**
     * Yields a String, while the city is stored as a City through saveCity; no save for this value
     * is declared here.
     */
    fun observeWeatherArea(): Flow<String?>

    /**
     * DeviceIdentityRepository.saveAdId writes here. Its initialize reads the first value of
     * observeAdid and turns null into an empty string.
     */
    suspend fun saveAdid(adid: String)

    fun observeAdid(): Flow<String?>

    fun observeDisplayedTabTutorial(): Flow<Boolean?>

    suspend fun saveDisplayedTabTutorial(value: Boolean)

    fun observeDisplayedHomeShortcut(): Flow<Boolean?>

    suspend fun saveDisplayedHomeShortcut(value: Boolean)

    fun observeDisplayedReviewPopup(): Flow<Boolean?>

    suspend fun saveDisplayedReviewPopup(value: Boolean)

    fun observeDisplayedPushRequest(): Flow<Boolean?>

    suspend fun saveDisplayedPushRequest(value: Boolean)

    fun observeVtktUpdateEnabled(): Flow<Boolean?>

    suspend fun saveVtktUpdateEnabled(value: Boolean)

    fun observeHasSetVtkt(): Flow<Boolean?>

    suspend fun saveHasSetVtkt(value: Boolean)

    fun observeLastInitializedDate(): Flow<Date?>

    suspend fun saveLastInitializedDate(date: Date)

    /**
     * The boot date is kept as a String, unlike the Date-typed dates elsewhere in this interface.
     */
    fun observeLastBootDate(): Flow<String?>

    suspend fun saveLastBootDate(value: String)

    /**
     * Write-only here: no observe function for the login date is declared.
     */
    suspend fun saveLastLoginDate(value: String)

    fun observeHasOpenedArticleDetail(): Flow<Boolean?>

    suspend fun saveHasOpenedArticleDetail(value: Boolean)

    fun observeAuthTokenForPushLoad(): Flow<String?>

    suspend fun saveAuthTokenForPushLoad(token: String)

    fun observeRecommendationTabNotifyDate(): Flow<Date?>

    suspend fun saveRecommendationTabNotifyDate(date: Date)

    fun observeNextScheduledGachaNotifyDate(): Flow<Date?>

    suspend fun saveNextScheduledGachaNotifyDate(date: Date)

    fun observeSelectedSsp(): Flow<Ssp?>

    /**
     * Accepts null, unlike most save functions; saveSelectedOverlaySsp does the same.
     */
    suspend fun saveSelectedSsp(ssp: Ssp?)

    /**
     * Read as a non-null Int Flow, unlike most observe functions.
     */
    fun observeBreakingId(): Flow<Int>

    suspend fun saveBreakingId(id: Int)

    fun observeDebugHoroscopeProductPageEnabled(): Flow<Boolean?>

    suspend fun saveDebugHoroscopeProductPageEnabled(enabled: Boolean)

    fun observeDebugGachaProductPageEnabled(): Flow<Boolean?>

    suspend fun saveDebugGachaProductPageEnabled(enabled: Boolean)

    fun observeDebugSwallowEnabled(): Flow<Boolean?>

    suspend fun saveDebugSwallowEnabled(enabled: Boolean)

    fun observeDebugAuServiceListShowEmptyEnabled(): Flow<Boolean?>

    suspend fun saveDebugAuServiceListShowEmptyEnabled(enabled: Boolean)

    fun observeDebugPontaPoint(): Flow<Long>

    suspend fun saveDebugPontaPoint(point: Long)

    fun observeDebugIsPontaLink(): Flow<Boolean?>

    suspend fun saveDebugIsPontaLink(enabled: Boolean)

    fun observeEnabledAdTargeting(): Flow<Boolean?>

    suspend fun saveEnabledAdTargeting(enabled: Boolean)

    fun observeRouteRegisterPopupDisable(): Flow<Boolean?>

    suspend fun saveRouteRegisterPopupDisable(value: Boolean)

    /**
     * Read-only here; no save for the endpoint ARN is declared.
     */
    fun observeEndpointArn(): Flow<String?>

    fun observeRecommendDebugRecommendProductPageEnabled(): Flow<Boolean?>

    suspend fun saveRecommendDebugRecommendProductPageEnabled(enabled: Boolean)

    fun observeLaunchAfter3DaysCount(): Flow<Int>

    /**
     * Takes no value; the stored count is read back through observeLaunchAfter3DaysCount.
     */
    suspend fun incrementLaunchAfter3DaysCount()

    fun observeRecommendUpdateDeniedVersion(): Flow<String?>

    suspend fun saveRecommendUpdateDeniedVersion(version: String)

    fun observeArticleViewCount(): Flow<Int>

    suspend fun incrementArticleViewCount()

    fun observeArticleImpCount(): Flow<Int>

    /**
     * Takes the full count, unlike incrementArticleViewCount, which takes none.
     */
    suspend fun saveArticleImpCount(count: Int)

    fun observeCompleteTwoDaysFifteenArticleImp(): Flow<Boolean?>

    suspend fun saveCompleteTwoDaysFifteenArticleImp(value: Boolean)

    fun observeAdVideoAutoPlaySetting(): Flow<AdVideoAutoPlaySettingType?>

    suspend fun saveAdVideoAutoPlaySetting(type: AdVideoAutoPlaySettingType)

    fun observeVideoAutoPlaySetting(): Flow<ArticleVideoAutoPlaySettingType?>

    suspend fun saveVideoAutoPlaySetting(type: ArticleVideoAutoPlaySettingType)

    /**
     * Suspends and returns a Flow, like getDuid.
     */
    suspend fun getActivateDate(): Flow<Date?>

    suspend fun saveFirstBootDate(date: Date)

    fun observeArticleDetailFontSize(): Flow<ArticleDetailFontSize>

    suspend fun saveArticleDetailFontSize(size: ArticleDetailFontSize)

    suspend fun saveUnsentDeviceToken(token: String)

    suspend fun removeUnsentDeviceToken()

    fun observeUnsentDeviceToken(): Flow<String?>

    /**
     * The map's values may be null. getAbTestParams reads it back as a plain, nullable map, not as
     * a Flow.
     */
    suspend fun saveAbTestParams(params: Map<String, Any?>)

    suspend fun getAbTestParams(): Map<String, Any?>?

    suspend fun getSentAdjustTokenList(): List<String>

    /**
     * Takes a whole list rather than one token; its reader is the plain getSentAdjustTokenList.
     */
    suspend fun saveSentAdjustTokenList(value: List<String>)

    suspend fun saveSelectedOverlaySsp(ssp: Ssp?)

    fun observeSelectedOverlaySsp(): Flow<Ssp?>

    /**
     * Reads one event's flag at a time; saveRunningDaysEvent takes the event to record.
     */
    fun observeRunningDaysEvent(targetEvent: RunningDaysEvent): Flow<Boolean?>

    suspend fun saveRunningDaysEvent(event: RunningDaysEvent)

    /**
     * Only a reset is declared for this flag; observeAdjustRegisterEvent reads it.
     */
    suspend fun resetAdjustRegisterEvent()

    fun observeAdjustRegisterEvent(): Flow<Boolean?>

    suspend fun clearAll()

    fun observePonkatsuMissionLastAppLaunchDate(): Flow<Date?>

    suspend fun savePonkatsuMissionLastAppLaunchDate(date: Date)

    fun observePonkatsuMissionPopupDisplayedVersion(): Flow<Int>

    suspend fun savePonkatsuMissionPopupDisplayedVersion(version: Int)

    suspend fun saveDebugPushAliveTime(time: Long)

    fun observeDebugPushAliveTime(): Flow<Long>

    /**
     * Read as a non-null Long; the only writer declared for it is saveDebugBalance.
     */
    fun observeBalance(): Flow<Long>

    suspend fun saveDebugBalance(balance: Long)

    /**
     * Takes a Boolean, while observeDebugWeatherCurrentLocation yields a WeatherCurrentLocation.
     */
    suspend fun saveDebugWeatherCurrentLocation(enabled: Boolean)

    fun observeDebugWeatherCurrentLocation(): Flow<WeatherCurrentLocation?>

    fun observeEditedLolaExpireDate(): Flow<Date?>

    /**
     * Takes a nullable String, while observeEditedLolaExpireDate yields a Date.
     */
    suspend fun saveEditedLolaExpireDate(value: String?)

    suspend fun saveDebugOverrideSynapseBadgeCountEnabled(enabled: Boolean)

    fun observeDebugOverrideSynapseBadgeCountEnabled(): Flow<Boolean?>

    suspend fun saveDebugSynapseBadgeCount(count: Int)

    /**
     * Non-null Int; the only writers declared for the badge count are the debug override flag and
     * the debug count.
     */
    fun observeDisplaySynapseBadgeCount(): Flow<Int>

    /**
     * Takes an AppThemeSettingType, but observeAppThemeSetting yields a String.
     */
    suspend fun saveAppThemeSetting(type: AppThemeSettingType)

    fun observeAppThemeSetting(): Flow<String?>

    suspend fun saveLastReadArticleDate(date: Date)

    suspend fun saveLastDisplayGachaDate(date: Date)

    fun observeDebugMiniAppTestPageEnabled(): Flow<Boolean?>

    suspend fun saveDebugMiniAppTestPageEnabled(enabled: Boolean)

    /**
     * Read-only here, like getRequestDateFlow.
     */
    fun observeAllowedPush(): Flow<Boolean?>

    fun getRequestDateFlow(): Flow<Date?>
}
