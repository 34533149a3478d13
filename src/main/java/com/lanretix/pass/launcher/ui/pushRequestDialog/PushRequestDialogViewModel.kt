/*
 * Backs the push request dialog. Each user action records a click event with this screen's log
 * location and a fixed target name. Every action except back then sets a dismiss flag that the
 * fragment observes. The flag starts false and is only ever set to true. The settings action also
 * posts a navigation event before dismissing.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class PushRequestDialogViewModel(
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel() {
    override fun loadData() {
    }

    override val location: Location get() = Location.PushRequestDialog
    /**
     * Each dismiss call sets the value to true again, which notifies active observers again, so
     * the fragment's dismiss may run more than once.
     */
    private val _isDismissLiveData = MutableLiveData(false)
    val isDismissLiveData: LiveData<Boolean> = _isDismissLiveData

    /**
     * This only logs and does not dismiss; the caller must call dismiss itself.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = "android_return_button"))
    }

    fun onBackgroundClick() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = TARGET_BACKGROUND))
        dismiss()
    }

    fun onClickClose() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = TARGET_CLOSE_BUTTON))
        dismiss()
    }

    fun onClickToSettings() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = TARGET_CHANGE_SETTING))
        // The navigation event is posted before the flag closes the dialog.
        postEvents(NavigationEvent.Navigate(NavigationAction.Transfer))
        dismiss()
    }

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    fun dismiss() {
        // LiveData's value setter must be called on the main thread.
        _isDismissLiveData.value = true
    }

    companion object {
        private const val TARGET_BACKGROUND = "background_button"
        private const val TARGET_CHANGE_SETTING = "change_setting_button"
        private const val TARGET_CLOSE_BUTTON = "close_button"
    }
}
