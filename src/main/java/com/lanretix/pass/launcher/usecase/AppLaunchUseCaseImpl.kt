/*
 * Records the server's launch result and derives analytics and ad settings from stored device
 * data, delegating all storage and reporting to the injected repositories. saveLaunchCondition
 * stores the A/B tests and user ID, logs a registration event when needed, then calls
 * sendRunningDaysEvent, which turns the day count from syncAppData into a running-days event.
 * loadSession and sendRunningDaysEvent share a launch counter that loadSession raises only on day
 * 3. Each running-days event is stored after it is logged. Non-suspending readers use
 * blockingFirstOrNull, which blocks the calling thread.
 */
package com.lanretix.pass.launcher.usecase

import androidx.core.os.bundleOf
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.RunningDaysEvent
import com.lanretix.pass.launcher.entity.Ssp
import com.branodex.ads.sdk.android.SspType
import com.lanretix.pass.launcher.entity.SynapseConfig
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.extension.isTestMode
import com.lanretix.pass.launcher.extension.truncateToDay
import com.lanretix.pass.launcher.util.AwsConfig
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.repository.PushSettingRepository
import com.lanretix.pass.launcher.repository.SynapseRepository
import com.lanretix.pass.launcher.repository.UserRepository

/**
 * adjustUseCase is used in one place, to call revokePermissions when the 14-day event is first
 * sent.
 */
internal class AppLaunchUseCaseImpl(
    private val userRepository: com.lanretix.pass.launcher.repository.UserRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val applicationInfoRepository: com.lanretix.pass.launcher.repository.ApplicationInfoRepository,
    private val pushSettingRepository: com.lanretix.pass.launcher.repository.PushSettingRepository,
    private val adRepository: com.lanretix.pass.launcher.repository.AdRepository,
    private val abTestRepository: com.lanretix.pass.launcher.repository.AbTestRepository,
    private val idRepository: com.lanretix.pass.launcher.repository.IdRepository,
    private val articleReadRepository: com.lanretix.pass.launcher.repository.ArticleReadRepository,
    private val firebaseRepository: com.lanretix.pass.launcher.repository.FirebaseRepository,
    private val synapseRepository: com.lanretix.pass.launcher.repository.SynapseRepository,
    private val adjustUseCase: PermissionUseCase,
) : AppUseCase {

    companion object {
        /**
         * showUpdateDialog starts this trace, dismissUpdateDialog stops it and disableDebugMode
         * cancels it, so all three act on the same trace name.
         */
        private const val LAUNCH_TRACE: String = "launch_trace"
    }

    override fun resetAppState() {
        pushSettingRepository.clearNotifications()
    }

    override suspend fun fetchUserInfo() {
        abTestRepository.loadParams()
        idRepository.initialize()
    }

    override suspend fun loadUserPlan() {
        articleReadRepository.refreshReadSetOnIo()
    }

    /**
     * Returns true only when the type is Recommend, terms were agreed and the current versionName
     * differs from the last denied one. A missing agreement counts as false. For example,
     * versionName "2.0" with denied "2.0" gives false.
     */
    override fun shouldUpdate(updateType: InitCondition.UpdateType?): Boolean {
        val isEnable = deviceDataRepository.observeAgreeForTerms().blockingFirstOrNull() ?: false
        val lastVersion = deviceDataRepository.observeRecommendUpdateDeniedVersion().blockingFirstOrNull()
        return (updateType == InitCondition.UpdateType.Recommend) &&
            (applicationInfoRepository.versionName != lastVersion) &&
            isEnable
    }

    override fun getUserId(): Long {
        return idRepository.getUserId()
    }

    /**
     * The A/B tests and user ID are saved before the registration check. The last-initialized date
     * is saved before the running-days event is evaluated.
     */
    override suspend fun saveLaunchCondition(condition: InitCondition) {
        firebaseRepository.setUserId(condition.userId)
        saveAbTestsAndUserId(condition)

        // Without a stored first launch date the user is treated as newly registered
        if (condition.isNewUser || loadLastAppVersion() == null) {
            val data = bundleOf("user_id" to condition.userId)
            firebaseRepository.logEvent(RunningDaysEvent.Register.key, data)
            deviceDataRepository.saveFirstBootDate(Date())
        }
        deviceDataRepository.saveLastInitializedDate(Date())
        sendRunningDaysEvent(condition.userId)
    }

    /**
     * A null abTests list is stored as an empty list.
     */
    suspend fun saveAbTestsAndUserId(condition: InitCondition) {
        abTestRepository.storeParams(condition.abTests.orEmpty())
        idRepository.saveUserId(condition.userId)
    }

    /**
     * A null userId sends nothing. A day count with no matching branch also sends nothing,
     * including -1 for an unknown date and day 4.
     */
    private suspend fun sendRunningDaysEvent(userId: Long?) {
        userId ?: return
        val daysEvent = when (syncAppData()) {
            1 -> RunningDaysEvent.OneDayActive
            2 -> RunningDaysEvent.TwoDayActive
            // Day 3 needs exactly three counted sessions. For example, a count of 2 returns
            // without an event, and a later launch still on day 3 checks again.
            3 -> {
                val launchCount = deviceDataRepository.observeLaunchAfter3DaysCount().first()
                if (launchCount == 3) {
                    RunningDaysEvent.ThreeDayThreeSession
                } else {
                    return
                }
            }
            7 -> RunningDaysEvent.SevenDayActive
            14 -> RunningDaysEvent.FourteenDayActive
            30 -> RunningDaysEvent.ThirtyDayActive
            else -> return
        }
        // Each running-days event is sent only once
        if (deviceDataRepository.observeRunningDaysEvent(daysEvent).firstOrNull() == true) return

        // The event is logged before it is marked as sent, so if logEvent throws, the flag stays
        // unset and a later launch can try again.
        val data = bundleOf("user_id" to userId)
        firebaseRepository.logEvent(daysEvent.key, data)
        // Because of the once-only guard above, revokePermissions runs at most once per stored
        // flag.
        if (daysEvent == RunningDaysEvent.FourteenDayActive) {
            adjustUseCase.revokePermissions()
        }
        deviceDataRepository.saveRunningDaysEvent(daysEvent)
    }

    override suspend fun loadSession() {
        // The counter grows only on launches that fall exactly on day 3, and that is the count
        // checked in sendRunningDaysEvent.
        if (syncAppData() == 3) {
            deviceDataRepository.incrementLaunchAfter3DaysCount()
        }
    }

    override suspend fun loadAppVersion(): List<SspType> {
        // The loadAppSettings entries come first, then the loadUpdateInfo entries. Duplicates are
        // kept.
        return listOf(*loadAppSettings().toTypedArray(), *loadUpdateInfo().toTypedArray())
    }

    override fun showUpdateDialog() {
        firebaseRepository.startTrace(LAUNCH_TRACE)
    }

    override fun dismissUpdateDialog() {
        firebaseRepository.stopTrace(LAUNCH_TRACE)
    }

    override suspend fun loadPermissionState(): Boolean {
        return deviceDataRepository.observeAgreeForTerms().firstOrNull() ?: false
    }

    override fun getAppTheme(): AppThemeSettingType {
        return AppThemeSettingType.fromTarget(deviceDataRepository.observeAppThemeSetting().blockingFirstOrNull())
    }

    override suspend fun loadNotificationSetting(): Any? {
        return deviceDataRepository.observeLastBootDate().firstOrNull()
    }

    override fun enableDebugMode() {
        pushSettingRepository.enableDebugMode()
    }

    override fun disableDebugMode() {
        firebaseRepository.cancelTrace(LAUNCH_TRACE)
    }

    override suspend fun saveLastLaunchDate(date: Date) {
        // DateFormat.getInstance uses the default locale's SHORT date and time style, so the
        // stored string depends on the locale. loadNotificationSetting reads it back unparsed.
        val parsedDate = DateFormat.getInstance().format(date)

        deviceDataRepository.saveLastBootDate(parsedDate)
    }

    // Whole days since the first launch, or -1 when unknown
    override suspend fun syncAppData(): Int {
        // This reads the same activate date that loadLastAppVersion returns.
        val history = deviceDataRepository.getActivateDate().firstOrNull() ?: return -1
        val historyStamp = history.truncateToDay()?.time ?: return -1
        val newStamp = Date().truncateToDay()?.time ?: return -1

        // Both stamps are cut to the start of the day first, so the result counts calendar days.
        // For example, a first launch Monday at 23:00 and a check Tuesday at 01:00 gives 1.
        // Integer division by 86,400,000 ms floors the result.
        return ((newStamp - historyStamp) / (3600 * 24 * 1000)).toInt()
    }

    override suspend fun loadRemoteConfig(uuid: String?) {
        // Staging mode turns on debug, and test mode turns on logging and turns off the cache.
        val config = SynapseConfig(
            menuName = "smart_pass_side_menu",
            enabledDmpTargeting = true,
            isDebugMode = isStagingMode,
            enabledLog = isTestMode,
            enableCache = !isTestMode,
        )
        synapseRepository.applyConfig(config)
        // A null uuid leaves the advertising ID unset.
        uuid?.let {
            synapseRepository.setPlayAdvertisingId(it, false)
        }
    }

    override fun updateBadges(size: Int, ssps: List<*>) {
        adRepository.initializeOverlayMediation(
            userId = idRepository.getUserId(),
            siteId = size,
            ssps = ssps.filterIsInstance<SspType>(),
        )
    }

    override suspend fun loadBadges() {
        // Storing the current version as denied makes shouldUpdate return false until versionName
        // changes.
        deviceDataRepository.saveRecommendUpdateDeniedVersion(applicationInfoRepository.versionName)
    }

    override suspend fun loadAppSettings(): List<SspType> {
        // A stored selection wins even when it is empty. Without one, default names are mapped
        // through Ssp.find, and names it doesn't recognise are dropped.
        return deviceDataRepository.observeSelectedSsp().firstOrNull()?.asList() ?: AwsConfig.defaultAppSettingsSsps().mapNotNull { Ssp.find(it)?.sspType }
    }

    suspend fun loadLastAppVersion(): Date? {
        // A null result sends saveLaunchCondition into the registration branch.
        return deviceDataRepository.getActivateDate().firstOrNull()
    }

    override suspend fun loadUpdateInfo(): List<SspType> {
        // This uses the same fallback as loadAppSettings, but with the overlay selection and its
        // own defaults.
        return deviceDataRepository.observeSelectedOverlaySsp().firstOrNull()?.asList() ?: AwsConfig.defaultUpdateInfoSsps().mapNotNull { Ssp.find(it)?.sspType }
    }

    override fun reportError(throwable: Throwable) {
        firebaseRepository.recordException(throwable)
    }
}
