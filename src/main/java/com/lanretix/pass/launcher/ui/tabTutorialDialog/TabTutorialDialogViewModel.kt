/*
 * Logs the tutorial's screen view and clicks and tells the fragment when to close. Each log entry
 * is tagged with the logLocation of Location.TabSwitchingTutorial and passed to
 * LogRecorderUseCase. closeEvent is the only state shared with the fragment, and it is only ever
 * set to true. Onboarding completion runs in viewModelScope, so it is cancelled if the view model
 * is cleared first.
 */
package com.lanretix.pass.launcher.ui.tabTutorialDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.OnboardingUseCase
import kotlinx.coroutines.launch

class TabTutorialDialogViewModel(
    private val useCase: OnboardingUseCase,
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel() {
    /**
     * LiveData keeps its last value, so a new observer receives the stored true as soon as it
     * starts observing.
     */
    val closeEvent = MutableLiveData<Boolean>()

    fun onReturnButtonPressed() {
        val logEntry =
            Click(
                location = location.logLocation,
                target = "android_return_button"
            )

        appLogUseCase.recordEvent(logEntry)
    }
    /**
     * The getter returns the same fixed location on every call, and all three logging methods read
     * it.
     */
    override val location: Location get() {
        return Location.TabSwitchingTutorial
    }

    fun onClickBackground() {
        // Setting value notifies active observers at once, so the fragment's dismiss is triggered
        // before this click is recorded.
        closeEvent.value = true

        val logEntry =
            Click(
                location = location.logLocation,
                target = TUTORIAL_TAP_TARGET
            )

        appLogUseCase.recordEvent(logEntry)
    }

    fun logScreenView() {
        val logEntry =
            View(
                location = location.logLocation
            )

        appLogUseCase.recordEvent(logEntry)
    }

    fun launchTutorialAction() {
        // The coroutine is started and not awaited, so this call returns before onboarding is
        // marked complete.
        viewModelScope.launch {
            useCase.completeOnboarding()
        }
    }

    companion object {
        private const val TUTORIAL_TAP_TARGET = "tab_switch_tutorial_tap"
    }
}
