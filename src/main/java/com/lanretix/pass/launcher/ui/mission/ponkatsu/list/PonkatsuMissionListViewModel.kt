/*
 * Drives the mission list screen. It loads mission and campaign data through MissionUseCase into
 * LiveData fields that the view observes. It turns taps into navigation events through postEvents
 * and records view and click logs through LogRecorderUseCase. A load starts from
 * setSourceLocationAndReload, which claims a reward and then calls loadMissions. If the sync
 * reports an unentered campaign, loadCampaign refreshes instead, and both paths end in
 * applyMissionResult. Every log reads the current campaign status and mission fields, so logs sent
 * before a successful load carry empty values.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.CampaignStatus
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.Mission
import com.lanretix.pass.launcher.entity.MissionStatus
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.PonkatsuMission
import com.lanretix.pass.launcher.entity.PonkatsuMissionLayoutItem
import java.util.Date
import com.lanretix.pass.launcher.entity.getMissionStatusLog
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionAdClick
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionAdView
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionClick
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionView
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.DataResult

/**
 * ポンカツミッション一覧画面のViewModel。
 */
class PonkatsuMissionListViewModel(
    private val missionUseCase: MissionUseCase,
    private val logUseCase: LogRecorderUseCase
) : BaseViewModel() {
    /**
     * Does nothing here; within this class loading runs through setSourceLocationAndReload and
     * loadMissions instead.
     */
    override fun loadData() {
    }


    /**
     * Campaign status string from the last successful result. It has no public getter and is read
     * only to fill the campaignStatus field of logs, falling back to an empty string through
     * orEmpty while unset.
     */
    private val _campaignStatus = MutableLiveData<String>()
    /**
     * The begin and end dates are written only when isMissionAvailable is true, so otherwise they
     * keep earlier values or stay unset.
     */
    private val _campaignBeginAt = MutableLiveData<Date?>()
    val campaignBeginAt: LiveData<Date?> get() = _campaignBeginAt

    private val _campaignEndAt = MutableLiveData<Date?>()
    val campaignEndAt: LiveData<Date?> get() = _campaignEndAt

    /**
     * Mission list from the last successful result; besides feeding the view, its status log
     * string goes into every click, view and ad log.
     */
    private val _missions = MutableLiveData<List<Mission>?>()
    val missions: LiveData<List<Mission>?> get() = _missions

    /**
     * Set from getMissionTypes at the start of loadMissions, then replaced by getMissionItems only
     * after a success with a non-empty mission list; an empty list leaves the getMissionTypes
     * value in place.
     */
    private val _layoutItem = MutableLiveData<List<PonkatsuMissionLayoutItem>?>()
    val layoutItem: LiveData<List<PonkatsuMissionLayoutItem>?> get() = _layoutItem

    /**
     * Raised by applyMissionResult on any non-success except a Failure with code 404, and cleared
     * at the start of each load, so a 404 sets neither error nor data.
     */
    private val _isShowError = MutableLiveData<Boolean?>(false)
    val isShowError: LiveData<Boolean?> get() = _isShowError

    private val _isLoading = MutableLiveData<Boolean?>(false)
    val isLoading: LiveData<Boolean?> get() = _isLoading

    /**
     * Error dialog text from a failed updateMission; the dialog handlers overwrite it with an
     * empty string rather than null.
     */
    private val _showDialogMessage = MutableLiveData<String?>()
    val showDialogMessage: LiveData<String?> get() = _showDialogMessage

    /**
     * Screen the user came from, stored by setSourceLocationAndReload and passed as the log
     * location of the mission list view log.
     */
    private val _sourceLocation = MutableLiveData<String?>(null)

    /**
     * Lets onAdImpression record one ad view log per ViewModel instance; only onAdImpression sets
     * it and nothing here resets it.
     */
    private val isAlreadySendAdBannerImpLog = ObservableBoolean(false)

    fun getScreenLocation(): Location = Location.PonkatsuMissionList

    // region Private Helper Methods
    private fun navigateForMissionType(mission: Mission) {
        // Only unachieved missions reach here; types not listed post no event, so tapping them
        // only records the click log in onMissionClick.
        when (mission.missionType) {
            MissionType.TAP_MYAU_ICON,
            MissionType.TAP_SMARTPASS_ICON,
            MissionType.TAP_PONTA_ICON,
            MissionType.READ_ONE_ARTICLE,
            MissionType.TAP_SHOPPING_ICON,
            MissionType.PULL_GACHA -> {
                postEvents(NavigationEvent.Navigate(NavigationAction.Route))
            }
            MissionType.SET_WEATHER -> {
                postEvents(NavigationEvent.Navigate(NavigationAction.Login))
            }
            MissionType.OPEN_VIDEO_ARTICLE_IN_VIDEOS_TAB -> {
                postEvents(NavigationEvent.Navigate(NavigationAction.Tab(1050)))
            }
            else -> {}
        }
    }

    private fun loadCampaign() {
        // Reached from loadMissions when the synced campaign is unentered. Because loadMissions
        // returns without clearing isLoading on that path, the false written here is what ends
        // loading. The view log here runs unconditionally, whether or not the reload was initial.
        viewModelScope.launch {
            _isShowError.value = false
            _isLoading.value = true
            applyMissionResult(missionUseCase.refreshMissionList() as DataResult<PonkatsuMission>)
            _isLoading.value = false
            logScreenView(_sourceLocation.value, LOG_TARGET_MISSION_LIST)
        }
    }

    private fun completeMission(mission: Mission) {
        viewModelScope.launch {
            // On success the list reloads through loadMissions without the initial flag, so no
            // list view log follows, and a toast event is posted.
            val apiResult = missionUseCase.updateMission(mission)
            if (apiResult is DataResult.Success<*>) {
                loadMissions()
                postEvents(NavigationEvent.ShowErrorEvent("ポイントを付与しました"))
                logScreenView(getScreenLocation().logLocation, "${mission.missionTypeStr}_point_toast")
            } else if (apiResult is DataResult.Failure) {
                // A null message ends the coroutine here, so no dialog is set and no log is
                // recorded.
                val message = apiResult.message ?: return@launch
                _showDialogMessage.value = message
                logScreenView(Location.PonkatsuMissionErrorDialog.logLocation, "${mission.missionTypeStr}_point_toast")
            }
        }
    }

    private fun logMissionClick(logTarget: String) {
        val logLocation = getScreenLocation().logLocation
        val campaignStatus = _campaignStatus.value.orEmpty()
        val missions = _missions.value?.getMissionStatusLog().orEmpty()
        // The login label comes from isMissionCompleted: true gives login, false gives not_login;
        // the other log helpers repeat this rule.
        val isLoggedIn = if (missionUseCase.isMissionCompleted()) "login" else "not_login"
        logUseCase.recordEvent(PonkatsuMissionClick(logLocation, logTarget, campaignStatus, missions, isLoggedIn))
    }

    /**
     * Same fields as logMissionClick but logged under the error dialog location; used by the three
     * dialog dismiss handlers.
     */
    private fun logErrorDialogClick(logTarget: String) {
        val logLocation = Location.PonkatsuMissionErrorDialog.logLocation
        val campaignStatus = _campaignStatus.value.orEmpty()
        val missions = _missions.value?.getMissionStatusLog().orEmpty()
        val isLoggedIn = if (missionUseCase.isMissionCompleted()) "login" else "not_login"
        logUseCase.recordEvent(PonkatsuMissionClick(logLocation, logTarget, campaignStatus, missions, isLoggedIn))
    }

    private fun logScreenView(logLocation: String?, logTarget: String) {
        val campaignStatus = _campaignStatus.value.orEmpty()
        val missions = _missions.value?.getMissionStatusLog().orEmpty()
        val isLoggedIn = if (missionUseCase.isMissionCompleted()) "login" else "not_login"
        logUseCase.recordEvent(PonkatsuMissionView(logLocation, logTarget, campaignStatus, missions, isLoggedIn))
    }

    /**
     * Example: a Success with two missions sets status and missions and swaps layoutItem to
     * getMissionItems; a Failure with code 404 changes nothing; a Failure with code 500 sets
     * isShowError to true.
     */
    private fun applyMissionResult(apiResult: DataResult<PonkatsuMission>) {
        if (apiResult is DataResult.Success) {
            val missionData = apiResult.data
            if (missionUseCase.isMissionAvailable()) {
                _campaignBeginAt.value = missionData.campaignBeginAt
                _campaignEndAt.value = missionData.campaignEndAt
            }
            _campaignStatus.value = missionData.campaignStatusStr.orEmpty()
            _missions.value = missionData.missions
            if (missionData.missions.isNotEmpty()) {
                _layoutItem.value = missionUseCase.getMissionItems() as List<PonkatsuMissionLayoutItem>?
            }
        } else if (!(apiResult is DataResult.Failure && apiResult.code == 404)) {
            _isShowError.value = true
        }
    }
    // endregion

    // region View methods
    fun loadMissions(isInitialLoad: Boolean = false) {
        // The layout is reset to getMissionTypes before the sync, so observers get that list
        // before any result arrives.
        viewModelScope.launch {
            _layoutItem.value = missionUseCase.getMissionTypes() as List<PonkatsuMissionLayoutItem>?
            _isShowError.value = false
            _isLoading.value = true
            val apiResult = missionUseCase.syncMissions()
            // Not entered the campaign yet: load the campaign data instead
            if (apiResult is DataResult.Success<*> && (apiResult.data as PonkatsuMission).campaignStatus == CampaignStatus.UNENTERED) {
                // Returns before applyMissionResult, so the sync result itself is never applied
                // and isLoading stays true until loadCampaign finishes.
                loadCampaign()
                return@launch
            }
            applyMissionResult(apiResult as DataResult<PonkatsuMission>)
            _isLoading.value = false
            // Only setSourceLocationAndReload passes true, so reloads after completing a mission
            // record no list view log.
            if (isInitialLoad) {
                logScreenView(_sourceLocation.value, LOG_TARGET_MISSION_LIST)
            }
        }
    }

    fun onContactClick() {
        val url = URL_ANNOTATION_LINK
        postEvents(NavigationEvent.Navigate(NavigationAction.WebView(url, getScreenLocation().logLocation)))
        logMissionClick("contact_button")
    }

    fun onBackgroundClick() {
        _showDialogMessage.value = ""
        logErrorDialogClick("background_button")
    }

    fun onOkClick() {
        _showDialogMessage.value = ""
        logErrorDialogClick("ok_button")
    }

    /**
     * Here the click is logged before navigating, unlike onContactClick, which navigates first.
     */
    fun onFirstLinkClick(logTarget: String) {
        logMissionClick(logTarget)
        val missionUrl = missionUseCase.getMissionDescription()
        postEvents(NavigationEvent.Navigate(NavigationAction.WebView(missionUrl, getScreenLocation().logLocation)))
    }

    fun onSecondLinkClick(logTarget: String) {
        logMissionClick(logTarget)
        val missionId = missionUseCase.getMissionId()
        postEvents(NavigationEvent.Navigate(NavigationAction.WebView(missionId, getScreenLocation().logLocation)))
    }

    fun onMissionClick(mission: Mission) {
        // Statuses other than UNACHIEVED and ACHIEVED return early and record no click log. For
        // the two handled cases the click log is recorded right after the action starts, while
        // completeMission's request still runs asynchronously.
        when (mission.missionStatus) {
            MissionStatus.UNACHIEVED -> navigateForMissionType(mission)
            MissionStatus.ACHIEVED -> completeMission(mission)
            else -> return
        }
        logMissionClick(mission.missionTypeStr)
    }

    /**
     * Unlike the other click logs, ad logs carry no login label; after logging, the tap opens
     * getMissionUrl in the default browser.
     */
    fun onAdClick(adTitle: String, advertiserName: String) {
        val logLocation = getScreenLocation().logLocation
        val campaignStatus = _campaignStatus.value.orEmpty()
        val missions = _missions.value?.getMissionStatusLog().orEmpty()
        logUseCase.recordEvent(
            PonkatsuMissionAdClick(
                logLocation,
                campaignStatus = campaignStatus,
                missionStatus = missions,
                advertiserName = advertiserName,
                adTitle = adTitle
            )
        )
        val url = missionUseCase.getMissionUrl()
        postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
    }

    fun onPrivacyPolicyClick() {
        logMissionClick("privacy_policy_button")
        postEvents(NavigationEvent.Navigate(NavigationAction.WebView(AwsConfig.PRIVACY_POLICY_POINT_LINK, getScreenLocation().logLocation)))
    }

    fun onReturnClick() {
        logMissionClick("return_button")
        postEvents(NavigationEvent.Back)
    }

    fun setSourceLocationAndReload(source: String?) {
        // The source must be stored before loadMissions runs, because its initial-load view log
        // reads this field.
        _sourceLocation.value = source

        viewModelScope.launch {
            // claimMissionReward is called before loadMissions(true) in the same coroutine.
            missionUseCase.claimMissionReward()
            loadMissions(true)
        }
    }

    fun onAndroidReturnDialogClick() {
        _showDialogMessage.value = ""
        logErrorDialogClick("android_return_button")
    }

    fun onAdImpression(adTitle: String, advertiserName: String) {
        // Returns at once once an impression has been recorded, so repeated calls add no further
        // logs.
        if (isAlreadySendAdBannerImpLog.get()) return
        val logLocation = getScreenLocation().logLocation
        val campaignStatus = _campaignStatus.value.orEmpty()
        val missions = _missions.value?.getMissionStatusLog().orEmpty()
        logUseCase.recordEvent(
            PonkatsuMissionAdView(
                logLocation,
                campaignStatus = campaignStatus,
                missionStatus = missions,
                advertiserName = advertiserName,
                adTitle = adTitle
            )
        )
        isAlreadySendAdBannerImpLog.set(true)
    }
    // endregion

    override fun onBackPressed() {
        // The hardware back press logs the same target as onAndroidReturnDialogClick, but under
        // the list screen location through logMissionClick.
        logMissionClick("android_return_button")
    }

    companion object {
        /**
         * Log target shared by the list view logs from loadMissions and loadCampaign.
         */
        private const val LOG_TARGET_MISSION_LIST = "ponkatsu_mission_list"
        private const val URL_ANNOTATION_LINK =
            "https://support.example/inquiry/message/?utm_source=service_today&utm_medium=web&utm_campaign=msg_contact&utm_content=cs133 "
    }
}
