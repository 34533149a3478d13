/*
 * Answers home-screen state questions from values held in DeviceDataRepository and
 * AbTestRepository, and logs launch and background events through LogRecorderUseCase. Two
 * in-memory state flows hold the launch URL and the push-open flag. setPreferenceFlag fills them,
 * updateLastSeen copies them into the AppLaunch event, isFeatureEnabled tests the URL, and
 * clearPreferenceCache resets both. fetchConfig stores the next 10:00 Japan-time date, which
 * checkForUpdates later compares with the clock. resetPreferences stores the date from which
 * loadAppState measures its 12-hour interval.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.isElapsedAtLeast
import com.lanretix.pass.launcher.extension.isHourOfDayAfter
import com.lanretix.pass.launcher.log.entity.AppBackground
import com.lanretix.pass.launcher.log.entity.AppLaunch
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.db.AreaJsonFlow
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class HomeStateUseCaseImpl(
    private val appLogUseCase: LogRecorderUseCase,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val appSessionUseCase: SessionUseCase,
    private val appUseCase: AppUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val abTestRepository: AbTestRepository,
) : AppPreferenceUseCase {

    /**
     * Holds the URL from the last setPreferenceFlag call; it is null until then and again after
     * clearPreferenceCache.
     */
    private val _launchedUrl = MutableStateFlow<String?>(null)
    private val _isPushOpen = MutableStateFlow(false)

    override fun isSyncEnabled(): Boolean = deviceDataRepository.observeRouteRegisterPopupDisable().blockingFirstOrNull() ?: true

    override fun isPushEnabled(): Boolean = deviceDataRepository.observeVtktUpdateEnabled().blockingFirstOrNull() ?: false

    override fun isAdsEnabled(): Boolean {
        // With no stored date the expiry becomes Long.MAX_VALUE, so the result is false. It turns
        // true only once a stored date lies in the past.
        val adsExpiryTime = deviceDataRepository.observeEditedLolaExpireDate().blockingFirstOrNull()?.time ?: Long.MAX_VALUE
        val currentTime = Date().time
        return adsExpiryTime < currentTime
    }

    override suspend fun loadUserPreferences() {
        // Clearing the date makes isAdsEnabled return false until a new date is saved.
        deviceDataRepository.saveEditedLolaExpireDate(null)
    }

    override suspend fun updateLastSeen(date: Long) {
        // Milliseconds since session start, converted to fractional seconds; 1500 ms gives 1.5.
        val sessionTime = (date - appSessionUseCase.getSessionStartTime()) / 1000.0
        val launchedUrl = _launchedUrl.value
        val isPushOpen = _isPushOpen.value
        val regionName = resolveRegionName()
        appLogUseCase.recordEvent(AppLaunch(sessionTime, launchedUrl, isPushOpen, regionName))
    }

    private suspend fun resolveRegionName(): String? {
        // The city's short name wins; the area name is only a fallback, and the result is null
        // when neither is stored.
        deviceDataRepository.observeWeatherCity().firstOrNull()?.shortName?.let {
            return it
        }
        return AreaJsonFlow(deviceDataRepository.observeWeatherArea()).firstOrNull()?.name
    }

    override fun setPreferenceFlag(url: String?, isPush: Boolean) {
        _launchedUrl.value = url
        _isPushOpen.value = isPush
    }

    override suspend fun fetchConfig() {
        val now = Date()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Japan"))
        calendar.time = now
        // Clearing the smaller fields lands the result exactly on the hour.
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        calendar.set(Calendar.HOUR_OF_DAY, TAB_NOTICE_DEFAULT_HOUR_JST)
        // At 09:30 the date stays today at 10:00. At 10:15 (hour at or past 10, inclusive) it
        // moves to tomorrow at 10:00.
        if (now.isHourOfDayAfter(TAB_NOTICE_DEFAULT_HOUR_JST, inclusive = true)) {
            calendar.add(Calendar.DAY_OF_MONTH, TAB_NOTICE_DEFAULT_DAY_INTERVAL)
        }
        deviceDataRepository.saveRecommendationTabNotifyDate(calendar.time)
    }

    override suspend fun syncConfig(): Boolean {
        val threshold = abTestRepository.getIntParam(IntSetting.new_user_menu_red_dot_after_days)
        // A threshold below 1 turns the check off and always passes.
        if (threshold < 1) {
            return true
        }
        // With a threshold of 3, a result of 5 passes and a result of 2 fails.
        return threshold <= appUseCase.syncAppData() as Int
    }

    override suspend fun checkForUpdates(): Boolean {
        val updateDate = deviceDataRepository.observeRecommendationTabNotifyDate().firstOrNull()
        // A missing date counts as due, so the first call before fetchConfig returns true.
        return updateDate == null || Date().after(updateDate)
    }

    override suspend fun loadAppState(): Boolean {
        // Both a stored last-initialized date and a non-null init condition are needed before the
        // elapsed time is checked.
        val lastCheck = deviceDataRepository.observeLastInitializedDate().firstOrNull() ?: return false
        appDataUseCase.getInitCondition() ?: return false
        return Date().isElapsedAtLeast(lastCheck, REFRESH_INIT_INTERVAL)
    }

    override fun isMaintenanceMode(): Boolean = deviceDataRepository.observeDebugHoroscopeProductPageEnabled().blockingFirstOrNull() ?: false

    override fun isForceUpdate(): Boolean = abTestRepository.isFlagEnabled(FeatureFlag.allows_recommendation_tab)

    override fun isOfflineMode(): Boolean = deviceDataRepository.observeDebugMiniAppTestPageEnabled().blockingFirstOrNull() ?: false

    /**
     * True only between a setPreferenceFlag call with a non-null URL and the next
     * clearPreferenceCache.
     */
    override fun isFeatureEnabled(): Boolean = _launchedUrl.value != null

    override suspend fun resetPreferences() {
        // Restarts the 12-hour window that loadAppState checks.
        deviceDataRepository.saveLastInitializedDate(Date())
    }

    override fun clearPreferenceCache() {
        _launchedUrl.value = null
        _isPushOpen.value = false
    }

    override fun restartApp() {
        val currentTime = System.currentTimeMillis()
        // Integer division drops the fraction, so 1999 ms logs as 1 second.
        val sessionDuration = (currentTime - appSessionUseCase.getSessionStartTime()) / 1000
        appLogUseCase.recordEvent(AppBackground(sessionDuration))
    }

    companion object {
        private const val TAB_NOTICE_DEFAULT_DAY_INTERVAL = 1
        private const val TAB_NOTICE_DEFAULT_HOUR_JST = 10
        /**
         * 12 hours in milliseconds, which is 43,200,000.
         */
        private const val REFRESH_INIT_INTERVAL = 12 * 60 * 60 * 1000L
    }
}
