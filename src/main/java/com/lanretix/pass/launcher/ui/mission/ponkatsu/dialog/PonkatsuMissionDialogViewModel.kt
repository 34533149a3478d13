/*
 * Handles clicks and logging for the Ponkatsu mission popup and tells the hosting fragment when to
 * close. Each click handler first records a click log, then calls checkMissionAndDismiss, which
 * cancels the mission in a coroutine and only afterwards sets dismiss to true. The image click
 * also posts a navigation event before that: to the mission list when the user is logged in,
 * otherwise to a login dialog. Campaign and mission status in the logs come from the init
 * condition's ponkatsuMission, with empty strings when it is absent.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.entity.getMissionStatusLog
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionClick
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionView
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.entity.Location
import kotlinx.coroutines.launch

class PonkatsuMissionDialogViewModel(
    private val missionUseCase: MissionUseCase,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val loginUseCase: LoginUseCase,
    private val appLogUseCase: LogRecorderUseCase,
) : BaseViewModel() {
    override fun loadData() {
    }


    /**
     * Starts false and is only ever set to true in this class, so the fragment's observer closes
     * the dialog only after one of the click handlers has run.
     */
    private val _dismiss = MutableLiveData(false)
    val dismiss: LiveData<Boolean> = _dismiss

    override fun onCleared() {}

    override val location: Location
        get() = Location.PonkatsuMissionPopup

    fun onClickImage() {
        logMissionClick("ponkatsu_mission_popup_button")
        if (loginUseCase.isLoggedIn()) {
            // The navigation event is posted before dismissal begins, and this popup's log
            // location is passed along as the source.
            postEvents(NavigationEvent.Navigate(NavigationAction.PonkatsuMissionList(true, location.logLocation)))
        } else {
            postEvents(
                NavigationEvent.Navigate(
                    NavigationAction.LoginDialog(LoginDialogType.PonkatsuMission, location.logLocation)
                )
            )
        }
        checkMissionAndDismiss()
    }

    fun onClickClose() {
        logMissionClick("close_button")
        checkMissionAndDismiss()
    }

    fun onClickOutside() {
        logMissionClick("background_button")
        checkMissionAndDismiss()
    }

    fun logView(sourceLocation: String) {
        appLogUseCase.recordEvent(
            PonkatsuMissionView(
                sourceLocation,
                "ponkatsu_mission_popup",
                currentPonkatsuMission()?.campaignStatusStr.orEmpty(),
                currentPonkatsuMission()?.missions?.getMissionStatusLog().orEmpty(),
                isAuId = if (loginUseCase.isLoggedIn()) "login" else "not_login"
            )
        )
    }

    private fun logMissionClick(target: String) {
        appLogUseCase.recordEvent(
            PonkatsuMissionClick(
                location = location.logLocation,
                target = target,
                campaignStatus = currentPonkatsuMission()?.campaignStatusStr.orEmpty(),
                missionStatus = currentPonkatsuMission()?.missions?.getMissionStatusLog()
                    .orEmpty(),
                isAuId = if (loginUseCase.isLoggedIn()) "login" else "not_login"
            )
        )
    }

    /**
     * _dismiss is written only after cancelMission returns, so the dialog stays open until
     * cancellation finishes. The plain value setter works here because viewModelScope runs on the
     * main dispatcher.
     */
    private fun checkMissionAndDismiss() {
        viewModelScope.launch {
            missionUseCase.cancelMission()
            _dismiss.value = true
        }
    }

    /**
     * Returns null when there is no init condition, which is why every caller uses safe calls
     * followed by orEmpty.
     */
    private fun currentPonkatsuMission() = appDataUseCase.getInitCondition()?.ponkatsuMission

}
