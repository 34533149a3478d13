/*
 * Backs the tutorial login page by recording view and click events under one fixed log location.
 * It also exposes two LiveData triggers that the fragment observes: startLogin for the login
 * button and showNextPage for skipping. Each click handler records its event first and then sets
 * its trigger. executeMission suspends until the mission list has loaded, so the caller can wait
 * for it before navigating.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.login

import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InitialTutorialLoginPageViewModel @Inject constructor(
    private val appLogUseCase: LogRecorderUseCase,
    private val initialTutorialUseCase: UserGenderUseCase,
    private val missionUseCase: MissionUseCase
) : InitialTutorialViewModel(initialTutorialUseCase) {

    val startLogin = MutableLiveData<Boolean>()
    val showNextPage = MutableLiveData<Boolean>()

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location = logLocation.logLocation))
    }

    fun onStartLogin() {
        appLogUseCase.recordEvent(
            Click(
                location = logLocation.logLocation,
                target = "auid_login_button"
            )
        )
        // setValue must be called on the main thread. Observers react to the emission, not to the
        // value true.
        startLogin.value = true
    }

    fun onStartNotLogin() {
        appLogUseCase.recordEvent(
            Click(
                location = logLocation.logLocation,
                target = "without_login_button"
            )
        )
        showNextPage.value = true
    }

    fun onNextClick() {}

    /**
     * Every view and click event from this page is logged under this single location.
     */
    val logLocation: Location
        get() = Location.InitialTutorialLogin

    suspend fun executeMission() {
        missionUseCase.loadMissionList()
    }
}
