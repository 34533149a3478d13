/*
 * Backs a login prompt dialog. setDialogContent stores the location, texts, source location and
 * dialog type, and must run before any click, back-press, logView or navigation call, because
 * location and type are lateinit and throw if read unset. Clicks raise closeEvent or loginEvent
 * and then record a click log, while logView records a view log. For PonkatsuMission both logs
 * carry campaign, mission and login status; other types use a generic form with the stored source
 * location. navigateAfterMissionLoad reloads missions, then emits a navigation event chosen by
 * type.
 */
package com.lanretix.pass.launcher.ui.loginDialog

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.LoginDialogType
import com.lanretix.pass.launcher.entity.getMissionStatusLog
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionClick
import com.lanretix.pass.launcher.log.entity.PonkatsuMissionView
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class LoginDialogViewModel(
    private val loginUseCase: LoginUseCase,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val missionUseCase: MissionUseCase,
) : BaseViewModel() {
    /**
     * Both events are set through .value, so LiveData requires these handlers to run on the main
     * thread. Nothing here resets them to false.
     */
    val loginEvent = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
    val title = ObservableField<String>()
    val description = ObservableField<String>()
    /**
     * May hold null. It is only read by the generic Click and View logs; the PonkatsuMission logs
     * ignore it.
     */
    private var logSourceLocation = ObservableField<String>()
    /**
     * Starts as true, so the login button is enabled until setLoginButtonEnabled(false) is called.
     */
    private val _enableLoginButton = MutableLiveData(true)
    val enableLoginButton: LiveData<Boolean> = _enableLoginButton

    override lateinit var location: Location
    lateinit var type: LoginDialogType

    private fun sendClickLog(target: String) {
        // The type is read at log time, so a later setDialogContent call changes which log shape
        // is built.
        val logData = when (type) {
            LoginDialogType.PonkatsuMission -> {
                // getInitCondition can return null, and the ?. chain then falls back to "" for
                // both statuses. For example, with no init condition a login-button click logs
                // campaignStatus "" and missionStatus "", and isAuId reflects the current login
                // state.
                val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission
                PonkatsuMissionClick(
                    location = location.logLocation,
                    target = target,
                    campaignStatus = ponkatsuMission?.campaignStatusStr
                        ?: "",
                    missionStatus = ponkatsuMission?.missions?.getMissionStatusLog()
                        ?: "",
                    isAuId = if (loginUseCase.isLoggedIn()) "login" else "not_login"
                )
            }

            else -> {
                Click(
                    location = location.logLocation,
                    target = target,
                    sourceLocation = logSourceLocation.get()
                )
            }
        }
        appLogUseCase.recordEvent(logData)
    }

    /**
     * Reports the auto-login setting rather than whether the user is logged in. The Gacha route
     * reuses it as isProductionPageEnabled.
     */
    fun isLoginAvailable(): Boolean {
        return loginUseCase.isAutoLoginEnabled()
    }

    fun onBackgroundButtonClick() {
        sendClickLog("background_button")
    }

    fun onCloseButtonClick() {
        closeEvent.value = true
        sendClickLog("close_button")
    }

    fun onLoginButtonClick() {
        loginEvent.value = true
        sendClickLog("login_button")
    }

    fun logView() {
        // Mirrors sendClickLog but builds view records, which have no target.
        val logData = when (type) {
            LoginDialogType.PonkatsuMission -> {
                val ponkatsuMission = appDataUseCase.getInitCondition()?.ponkatsuMission
                PonkatsuMissionView(
                    location = location.logLocation,
                    campaignStatus = ponkatsuMission?.campaignStatusStr
                        ?: "",
                    missionStatus = ponkatsuMission?.missions?.getMissionStatusLog()
                        ?: "",
                    isAuId = if (loginUseCase.isLoggedIn()) "login" else "not_login"
                )
            }

            else -> {
                View(
                    location = location.logLocation,
                    sourceLocation = logSourceLocation.get()
                )
            }
        }
        appLogUseCase.recordEvent(logData)
    }

    /**
     * Only logs. Unlike onCloseButtonClick, it does not raise closeEvent.
     */
    override fun onBackPressed() {
        sendClickLog("android_return_button")
    }

    /**
     * Reads the lateinit field, so it throws if setDialogContent has not run yet.
     */
    fun requireLocation(): Location {
        return location
    }

    // Refreshes the mission list, then opens the screen that matches the dialog type.
    suspend fun navigateAfterMissionLoad(sourceLocation: String?) {
        // The call suspends until the reload completes, so navigation follows fresh mission data.
        // If the reload throws, no event is sent.
        missionUseCase.loadMissionList()
        // Every route here passes hasLogin = true whatever loginUseCase reports. Types with no
        // branch only reload missions and do not navigate.
        when (type) {
            LoginDialogType.PonkatsuMission -> {
                // This route and Gacha forward the caller's sourceLocation argument, not the
                // stored logSourceLocation. The Shopping route forwards no source location at all.
                sendEvent(
                    NavigationEvent.Navigate(
                        NavigationAction.PonkatsuMissionList(
                            hasLogin = true,
                            sourceLocation = sourceLocation
                        )
                    )
                )
            }

            LoginDialogType.Shopping -> {
                sendEvent(
                    NavigationEvent.Navigate(
                        NavigationAction.Shopping(
                            hasLogin = true
                        )
                    )
                )
            }

            LoginDialogType.Gacha -> {
                sendEvent(
                    NavigationEvent.Navigate(
                        NavigationAction.Gacha(
                            hasLogin = true,
                            sourceLocation = sourceLocation,
                            isProductionPageEnabled = isLoginAvailable()
                        )
                    )
                )
            }

            else -> {
            }
        }
    }

    fun setLoginButtonEnabled(enabled: Boolean) {
        _enableLoginButton.value = enabled
    }

    /**
     * Each call overwrites all five values, including those read by later logs and by navigation.
     */
    fun setDialogContent(
        location: Location,
        title: String,
        description: String,
        sourceLocation: String?,
        type: LoginDialogType,
    ) {
        this.location = location
        this.title.set(title)
        this.description.set(description)
        this.logSourceLocation.set(sourceLocation)
        this.type = type
    }
}
