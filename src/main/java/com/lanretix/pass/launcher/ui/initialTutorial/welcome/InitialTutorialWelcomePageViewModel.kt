/*
 * Backs the welcome tutorial page by recording view and click logs and turning user actions into
 * navigation. An agree tap is logged and then signalled through showNextPage, which the hosting
 * fragment observes. Link taps are matched by a string key. Each known key logs a click and a
 * transition view, then posts a browser navigation event through the inherited postEvents.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.welcome

import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class InitialTutorialWelcomePageViewModel(
    private val appLogUseCase: LogRecorderUseCase,
    private val useCase: UserGenderUseCase
) : InitialTutorialViewModel(useCase = useCase) {
    /**
     * Each log call reads location.logLocation through this getter, so every event from this page
     * carries the same location.
     */
    override val location: Location get() = Location.InitialTutorialWelcome

    fun logScreenView() {
        appLogUseCase.recordEvent(
            View(location.logLocation)
        )
    }

    private fun logButtonClick(target: String) {
        appLogUseCase.recordEvent(
            Click(location.logLocation, target)
        )
    }

    /**
     * This is only ever set to true here, and it acts as a trigger rather than a state.
     */
    val showNextPage = MutableLiveData<Boolean>()

    fun onClickUserPolicyAgreeButton() {
        appLogUseCase.recordEvent(
            Click(location.logLocation, "user_policy_agree_button")
        )
        // Setting value directly requires the main thread, which holds for the UI click callback.
        showNextPage.value = true
    }

    override fun onCleared() {
    }

    /**
     * Returns true when the key was handled. For example, "TERMS" logs two events and opens the
     * terms URL, then returns true. Matching is exact and case-sensitive, so "terms" falls through
     * to false.
     */
    fun onClickLinks(target: String): Boolean {
        when (target) {
            "TERMS" -> {
                logButtonClick("user_policy_button")
                // The transition view uses a fixed event name rather than location.logLocation.
                appLogUseCase.recordEvent(View("tutorial_user_policy_transition"))
                postEvents(
                    NavigationEvent.Navigate(
                        NavigationAction.DefaultBrowser(
                            AwsConfig.termsUrl()
                        )
                    )
                )
                return true
            }
            "PRIVACY" -> {
                logButtonClick("privacy_policy_button")
                appLogUseCase.recordEvent(View("tutorial_privacy_policy_transition"))
                postEvents(
                    NavigationEvent.Navigate(
                        NavigationAction.DefaultBrowser(
                            AwsConfig.privacyPolicyUrl()
                        )
                    )
                )
                return true
            }
            else -> {
                // For an unknown key nothing is logged or posted, and the false result tells the
                // caller it was not handled.
                return false
            }
        }
    }
}
