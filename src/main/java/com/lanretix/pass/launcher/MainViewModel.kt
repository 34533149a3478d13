/*
 * Drives the main screen by turning screen and lifecycle calls into use-case calls, coroutine
 * launches and navigation events. At startup, startInitialLoad calls loadAppData, which refreshes
 * mission data when needed, clears initCondition and starts InitConditionCollector. That collector
 * publishes the first successful launch condition into initCondition, sets shouldShowError and
 * then cancels its own coroutine. A second collector, SessionTimeoutCollector, handles the first
 * non-null session value and then stops. lastBootDate is set by startInitialLoad and read later by
 * runStartupTasks, so that method saves a launch date only after startInitialLoad has run past its
 * early return.
 */
package com.lanretix.pass.launcher

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.entity.LaunchDialogName
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.PushPayload
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.AppForeground
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.PushOpen
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AppPreferenceUseCase
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase
import com.lanretix.pass.launcher.usecase.BrightnessUseCase
import com.lanretix.pass.launcher.usecase.ConsentUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LocationUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase
import com.lanretix.pass.launcher.usecase.SessionUseCase
import com.lanretix.pass.launcher.usecase.AppUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ActionCallback
import java.util.Date
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult

/**
 * メイン画面用ViewModel.
 *
 * @property parseDeepLink ディープリンクパース用UseCase
 *
 */
class MainViewModel(
    private val parseDeepLink: UrlParser,
    private val mainUseCase: AppPreferenceUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val loginUseCase: LoginUseCase,
    private val appSessionUseCase: SessionUseCase,
    private val appUseCase: AppUseCase,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val deviceInfoUseCase: BrightnessUseCase,
    private val adIdUseCase: PageSettingsUseCase,
    private val deviceTokenUseCase: ConsentUseCase,
    private val articleImpressionLoggerUseCase: ArticleActionUseCase,
    private val missionUseCase: MissionUseCase,
    private val launchDialogUseCase: LaunchDialogUseCase,
    private val commonWebViewUseCase: SessionTokenUseCase,
    private val weatherCurrentLocationUseCase: LocationUseCase,
) : BaseViewModel(), ActionCallback {

    /**
     * 最終起動日時.
     */
    private var lastBootDate: Date? = null

    /**
     * アプリ起動時における必要データ.
     */
    private val initCondition = MutableLiveData<InitCondition>()

    /**
     * エラー表示有無.
     */
    private val shouldShowError = MutableLiveData(false)

    /**
     * 初期化状態を監視.
     */
    private fun observeInitCondition() {
        // Each call starts a new collecting coroutine and hands that coroutine's own scope to the
        // collector, so the collector can end just this collection without touching other
        // viewModelScope work.
        viewModelScope.launch {
            appDataUseCase.observeMissions().collect(InitConditionCollector(this))
        }
    }

    /**
     * アプリデータを読み込む.
     */
    private fun loadAppData(isForceLoad: Boolean? = null) {
        viewModelScope.launch {
            // The refresh runs when no launch condition is cached or when isForceLoad is exactly
            // true. The default null and an explicit false both skip the refresh if a condition
            // already exists, while onAction and onAppForeground pass true and always refresh.
            if (appDataUseCase.getInitCondition() == null || isForceLoad == true) {
                appDataUseCase.refreshMissions()
            }
            // This reset must come before observing, because InitConditionCollector cancels at
            // once when initCondition already holds a value. Without it, a reload would stop on
            // the first emission and never publish the new condition.
            initCondition.value = null
            // Observation starts only after refreshMissions has returned inside the same
            // coroutine, so the collector does not begin before the refresh call ends.
            observeInitCondition()
        }
    }

    /** 初回起動判定. */
    fun isFirstLaunch(): Boolean = mainUseCase.isForceUpdate()

    /** ログイン状態通知. */
    fun onLoginStateChanged(loginState: LOLaLoginState) {
        viewModelScope.launch {
            // User preferences are loaded before the login state is stored, and both steps run in
            // order in one coroutine.
            mainUseCase.loadUserPreferences()
            loginUseCase.setLoginState(loginState)
        }
    }

    /** ログアウト. */
    fun logout() = loginUseCase.clearLoginSession()

    /** ユーザ情報取得. */
    suspend fun fetchUserInfo() = if (isStagingMode) {
        appUseCase.loadAppVersion()
    } else {
        AwsConfig.getDefaultValue()
    }

    /** ログイン状態を取得. */
    fun getLoginState(): LOLaLoginState? = loginUseCase.getLoginState()

    /** アプリ一覧を取得. */
    suspend fun fetchAppList() = if (isStagingMode) {
        appUseCase.loadAppSettings()
    } else {
        AwsConfig.getDefaultValue()
    }

    /**
     * Hands out the MutableLiveData itself, so observers see the same instance that
     * InitConditionCollector writes and that loadAppData resets to null.
     */
    fun getInitCondition() = initCondition

    fun getShouldShowError() = shouldShowError

    /** ユーザIDを取得. */
    fun getUserId(): Long = appUseCase.getUserId()

    /** 通知許可判定. */
    fun hasConsent(): Boolean = mainUseCase.isPushEnabled()

    /** バッジを読み込む. */
    fun refreshBadges() {
        viewModelScope.launch {
            // The condition here is negated, unlike fetchUserInfo and fetchAppList: outside
            // staging mode the list comes from AwsConfig, and in staging mode it comes from
            // appUseCase.
            val updateInfo = if (!isStagingMode) {
                AwsConfig.getDefaultList()
            } else {
                appUseCase.loadUpdateInfo()
            }
            appUseCase.updateBadges(2, updateInfo)
        }
    }

    /** 権限状態を読み込む. */
    suspend fun refreshAppSettings() = appUseCase.loadPermissionState()

    /** チュートリアルが読み込めるか. */
    fun shouldShowTutorial(): Boolean = mainUseCase.isAdsEnabled()

    /** メンテナンス状態. */
    fun isMaintenanceMode(): Boolean = mainUseCase.isMaintenanceMode()

    /** アップデート判定. */
    fun isUpdateRequired(appUpdate: InitCondition.UpdateType?): Boolean =
        appUseCase.shouldUpdate(appUpdate)

    /** WebViewが読み込めるか. */
    fun canShowWebView() = commonWebViewUseCase.hasSessionToken()

    /** 位置情報取得が必要か. */
    fun shouldRequestLocation(): Boolean = mainUseCase.isOfflineMode()

    /** 通知が有効か. */
    fun isNotificationEnabled(): Boolean = mainUseCase.isSyncEnabled()

    /** 使わない [ActionCallback.onReady]. */
    override fun onReady() {
        // nothing to do
    }

    /** リトライの実体. */
    override fun onAction() {
        // A retry always forces refreshMissions, even when a launch condition is already cached.
        loadAppData(true)
    }

    /** ログイン実行. */
    fun loginWithAuIdToken(
        auIdToken: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // An empty token does nothing, and neither onSuccess nor onError is called.
        if (auIdToken.isNotEmpty()) {
            viewModelScope.launch {
                // On Success, the current time is saved as the login expiry before onSuccess runs.
                // On Failure, a code of 401 becomes an HttpException that carries 401 and an empty
                // body, while a null code or a code such as 200 becomes an IllegalStateException
                // with the failure message. Any other result type calls no callback.
                when (val result = loginUseCase.refreshToken(auIdToken)) {
                    is DataResult.Success<*> -> {
                        loginUseCase.saveLoginExpiry(Date())
                        onSuccess()
                    }

                    is DataResult.Failure -> onError(
                        // An HTTP failure keeps its status, so the caller can tell a 401 apart.
                        result.code?.takeIf { it >= 400 }
                            ?.let { retrofit2.HttpException(retrofit2.Response.error<Any>(it, "".toResponseBody())) }
                            ?: IllegalStateException(result.message)
                    )
                    else -> Unit
                }
            }
        }
    }

    /** ログアウト実行. */
    fun clearLoginSession() {
        viewModelScope.launch {
            // Auto-login is turned off before logout runs, in order within one coroutine.
            loginUseCase.updateAutoLogin(false)
            loginUseCase.logout()
        }
    }

    /** 設定状態を照会. */
    fun refreshMainData() {
        viewModelScope.launch {
            mainUseCase.fetchConfig()
        }
    }

    /** WebView画面へ遷移. */
    fun navigateToWebView() {
        // Navigation is sent only while a session token exists; otherwise the call returns
        // silently.
        if (!canShowWebView()) return
        sendEvent(NavigationEvent.Navigate(NavigationAction.Timetable))
    }

    /** 設定状態を照会. */
    suspend fun loadMainContent() = mainUseCase.syncConfig()

    /** 最新情報確認. */
    suspend fun loadConfig() = mainUseCase.checkForUpdates()

    /** アプリ起動. */
    suspend fun runStartupTasks() {
        // The steps run in this order: end the session, restart, save the boot date, then load
        // articles. The date is saved only if lastBootDate was set, which happens in
        // startInitialLoad.
        appSessionUseCase.endSession()
        mainUseCase.restartApp()
        lastBootDate?.let { appUseCase.saveLastLaunchDate(it) }
        articleImpressionLoggerUseCase.loadArticles()
    }

    /** アプリ起動. */
    fun onAppForeground() {
        mainUseCase.clearPreferenceCache()
        // The session start time is the current epoch time in milliseconds.
        appSessionUseCase.startSession(System.currentTimeMillis())
        appLogUseCase.recordEvent(AppForeground())
        // The article refresh and the app-state check run in separate coroutines, so neither waits
        // for the other.
        viewModelScope.launch {
            articleImpressionLoggerUseCase.refreshArticles()
        }
        viewModelScope.launch {
            // A forced reload of app data happens only when loadAppState returns true.
            if (mainUseCase.loadAppState()) {
                loadAppData(isForceLoad = true)
            }
        }
    }

    /** アドフィード表示. */
    fun showAdFeedbackDialog() =
        launchDialogUseCase.showLaunchDialog(LaunchDialogName.AD_FEEDBACK)

    /** アドフィード非表示. */
    fun dismissAdFeedbackDialog() =
        launchDialogUseCase.dismissLaunchDialog(LaunchDialogName.AD_FEEDBACK)

    /** ディープリンク処理. */
    fun handleDeepLink(intent: Intent) {
        // The URI is turned into text with a string template, so a missing URI is passed on as the
        // text null. The flag is set to false here, while handlePushOpen sets it to true.
        mainUseCase.setPreferenceFlag("${intent.data}", false)
        // Nothing is sent when parsing yields null or no screen.
        parseDeepLink.parseUrl("${intent.data}", Location.OpenUrl)?.screen
            ?.let { sendEvent(NavigationEvent.Navigate(it)) }
    }

    /** 初回起動処理. */
    @Suppress("LongMethod")
    fun startInitialLoad() {
        // When a session token exists, none of the startup work below runs, and lastBootDate keeps
        // its earlier value.
        if (canShowWebView()) return

        // These loads run in separate coroutines, so nothing here fixes the order in which they
        // finish.
        viewModelScope.launch {
            appUseCase.dismissUpdateDialog()
        }
        viewModelScope.launch {
            appUseCase.loadUserPlan()
        }
        viewModelScope.launch {
            deviceTokenUseCase.loadConsentStatus()
        }

        viewModelScope.launch {
            // The session collector stops itself after its first non-null value.
            appSessionUseCase.observeSession().collect(SessionTimeoutCollector(this))
        }

        // Set here so that runStartupTasks can save it later.
        lastBootDate = Date()

        // init ad id.
        viewModelScope.launch {
            adIdUseCase.loadPageSettings()
        }
        // アプリデータ読み込み.
        loadAppData()
    }

    fun syncAppSession() {
        viewModelScope.launch {
            appUseCase.loadBadges()
        }
    }

    /** Push通知から起動. */
    fun handlePushOpen(pushPayload: PushPayload) {
        // The URL may be null, which the isNullOrEmpty check below handles.
        val url = pushPayload.notification.url
        mainUseCase.setPreferenceFlag(url, true)
        appLogUseCase.recordEvent(
            PushOpen(
                pushPayload.campaignId,
                pushPayload.type
            )
        )
        // A null or empty URL goes to Route, and so does a URL that parses to no screen. A URL
        // that parses to a screen goes to that screen.
        val screen =
            if (url.isNullOrEmpty()) {
                NavigationAction.Route
            } else {
                parseDeepLink.parseUrl(url, Location.Push)?.screen ?: NavigationAction.Route
            }
        sendEvent(NavigationEvent.Navigate(screen))
    }

    /** 位置情報権限許可後. */
    fun onPermissionResult(grantResults: IntArray) {
        // Permission counts as granted when any entry was granted. For example, [DENIED, GRANTED]
        // gives true, while an empty array gives false.
        val isGranted = grantResults.isNotEmpty()
                && grantResults.any { it == PERMISSION_GRANTED }
        viewModelScope.launch {
            if (isGranted) {
                weatherCurrentLocationUseCase.refreshWeather()
            } else {
                weatherCurrentLocationUseCase.clearWeatherCache()
            }
        }
    }

    /** 端末情報読み込み. */
    fun onScreenResumed() {
        deviceInfoUseCase.onResume()
        // Missions are claimed on every resume, through loadMissions.
        loadMissions()
    }

    /** 情報を更新. */
    fun refreshUserProfile() {
        viewModelScope.launch {
            mainUseCase.resetPreferences()
        }
    }

    /** 天気情報読み込み. */
    fun refreshWeather() {
        viewModelScope.launch {
            weatherCurrentLocationUseCase.loadWeatherAlerts()
        }
    }

    /** アカウント登録. */
    fun registerHashedId(hashedid: String, acst: String) {
        viewModelScope.launch {
            loginUseCase.loginWithCredentials(hashedid, acst)
        }
    }

    /** ミッションを読み込む. */
    private fun loadMissions() {
        viewModelScope.launch {
            // The reward claim runs on the IO dispatcher while the launched coroutine waits for
            // it.
            withContext(Dispatchers.IO) {
                missionUseCase.claimMissionReward()
            }
        }
    }

    /** ログ. */
    fun logAdFeedbackClick(adFeedbackData: AdFeedbackData, location: Location, targetName: String) {
        appLogUseCase.recordEvent(
            AdFeedbackClick.create(adFeedbackData, location, targetName)
        )
    }

    /** ログ. */
    fun logEvent(data: LogData) {
        appLogUseCase.recordEvent(data)
    }

    /** ログ. */
    fun logClick(location: Location, target: String) {
        // Only location.logLocation is logged, not the Location itself.
        appLogUseCase.recordEvent(Click(location.logLocation, target))
    }

    /** ログ. */
    fun logView(location: Location) {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    /** 自動ログイン状態. */
    fun setAuthChecked(hasSet: Boolean) {
        viewModelScope.launch {
            loginUseCase.updateAutoLogin(hasSet)
        }
    }

    /** アプリ起動条件受信. */
    private inner class InitConditionCollector(private val scope: CoroutineScope) :
        FlowCollector<AppLaunchResult<InitCondition>?> {

        /**
         * A null emission and any other result type leave state as it is and keep the collection
         * running.
         */
        override suspend fun emit(value: AppLaunchResult<InitCondition>?) {
            // Once a condition has been published, any later emission stops this collection
            // without changing state.
            if (initCondition.value != null) {
                scope.cancel()
                return
            }
            when (value) {
                is AppLaunchResult.Success -> {
                    // The condition is saved through appUseCase before it is published to
                    // observers.
                    value.value.let { data ->
                        appUseCase.saveLaunchCondition(data)
                        initCondition.value = data
                    }
                    shouldShowError.value = false
                    // Missions are loaded only after a successful launch condition has been
                    // received.
                    loadMissions()
                    scope.cancel()
                }

                is AppLaunchResult.Failed -> {
                    // Failed clears the error flag but keeps collecting, so a later Success can
                    // still publish.
                    shouldShowError.value = false
                }

                is AppLaunchResult.Failure -> {
                    // Failure reports an error, shows the error flag and the update dialog, and
                    // then stops collecting.
                    appUseCase.reportError(IllegalStateException())
                    shouldShowError.value = true
                    appUseCase.showUpdateDialog()
                    scope.cancel()
                }

                else -> Unit
            }
        }
    }

    /**
     * セッション状態を監視.
     *
     * @property scope コルーチンスコープ.
     */
    private inner class SessionTimeoutCollector(private val scope: CoroutineScope) :
        FlowCollector<Long?> {

        override suspend fun emit(value: Long?) {
            // Null values are skipped and the collector keeps waiting.
            if (value == null) return
            // The first non-null value is stored as the last-seen value, debug mode is turned off,
            // and the collection ends.
            mainUseCase.updateLastSeen(value)
            appUseCase.disableDebugMode()
            scope.cancel()
        }
    }

    companion object {

        private const val POOL_COUNT_OVERLAY = 2
    }
}
