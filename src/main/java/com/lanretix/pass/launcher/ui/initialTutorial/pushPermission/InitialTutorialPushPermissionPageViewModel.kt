/*
 * Holds the state and analytics for the push-permission tutorial step. It picks the page variant
 * from isGenderSet(), records page, click and dialog events through the log use case, and turns a
 * Next press into a showRequestPermission signal for the fragment.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.pushPermission

import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import javax.inject.Inject

class InitialTutorialPushPermissionPageViewModel @Inject constructor(
    private val appLogUseCase: LogRecorderUseCase,
    private val initialTutorialUseCase: UserGenderUseCase
) : InitialTutorialViewModel(initialTutorialUseCase) {

    /**
     * Set to true on every Next press; observers react to the update and do not read the value.
     */
    val showRequestPermission = MutableLiveData<Boolean>()

    override val location: Location
        get() = if (isPushPermissionImproved) {
            Location.InitialTutorialPushPermissionImproved
        } else {
            Location.InitialTutorialPushPermission
        }

    val isPushPermissionImproved: Boolean
        get() = initialTutorialUseCase.isGenderSet()

    fun logPageView() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    fun onNext() {
        appLogUseCase.recordEvent(Click(location.logLocation, "next_button"))
        // The click is logged first, so it is recorded before observers start the permission flow.
        showRequestPermission.value = true
    }

    fun logDialogView() {
        appLogUseCase.recordEvent(View(Location.InitialTutorialPushPermissionDialog.logLocation))
    }

    /**
     * Both answers are logged as clicks at the dialog location and differ only in their target.
     */
    fun logPermissionResult(granted: Boolean) {
        appLogUseCase.recordEvent(Click(
            location = Location.InitialTutorialPushPermissionDialog.logLocation,
            target = if (granted) {
                "push_permit_button"
            } else {
                "not_push_permit_button"
            }
        ))
    }

    // Nothing to do on this page.
    fun onPageShown() {}
}
