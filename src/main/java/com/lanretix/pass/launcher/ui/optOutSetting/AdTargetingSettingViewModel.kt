/*
 * Backs the ad targeting switch: it loads the stored setting through NotificationSettingsUseCase
 * into LiveData, writes each change back through the same use case, and records view and click
 * events with LogRecorderUseCase at this screen's location. A load sets both the switch value and
 * the before state, and later click logs report that before state alongside the new one. The
 * description button instead sends a navigation event that opens a web view.
 */
package com.lanretix.pass.launcher.ui.optOutSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.NotificationSettingsUseCase
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AdTargetingSettingViewModel @Inject constructor(
    private val useCase: NotificationSettingsUseCase,
    private val logUseCase: LogRecorderUseCase,
) : BaseViewModel() {

    /**
     * Holds no value until the load coroutine finishes, so observers see nothing before then.
     */
    private val _enableSwitch = MutableLiveData<Boolean>()
    /**
     * Holds "on" or "off" from the last load or switch tap. It is set after loadNotificationSettings
     * returns and on each tap, and logClick reads it whenever nextState is given.
     */
    private lateinit var beforeSettings: String

    val enableSwitch: LiveData<Boolean> = _enableSwitch

    fun loadEnableSwitch() {
        logUseCase.recordEvent(
            View(location.logLocation)
        )

        viewModelScope.launch {
            // The cast throws ClassCastException if the use case returns anything other than a
            // Boolean.
            val isEnabled = useCase.loadNotificationSettings() as Boolean
            _enableSwitch.value = isEnabled
            beforeSettings = if (isEnabled) "on" else "off"
        }
    }

    fun logClick(target: String, nextState: Boolean? = null) {
        val clickEvent = if (nextState == null) {
            Click(
                location = location.logLocation,
                target = target,
            )
        } else {
            // Only reached when nextState is set. beforeSettings must already be assigned or this
            // throws, and onClickSwitchButton assigns it just before calling.
            Click(
                location = location.logLocation,
                target = target,
                beforeSettings = beforeSettings,
                afterSettings = if (nextState) "on" else "off"
            )
        }
        logUseCase.recordEvent(clickEvent)
    }

    override fun onBackPressed() {
        logUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = "android_return_button"
            )
        )
    }

    override val location: Location get() {
        return Location.AdTargetingSetting
    }

    fun onClickOpenDescription() {
        logClick(OPEN_DESCRIPTION_BUTTON_TARGET)
        sendEvent(
            NavigationEvent.Navigate(
                NavigationAction.WebView(AwsConfig.descriptionUrl, location.logLocation)
            )
        )
    }

    fun onClickSwitchButton(isChecked: Boolean) {
        // Example: isChecked true gives a switch value of false, a stored value of false,
        // beforeSettings "on" and a logged afterSettings "off". The log is recorded before the
        // coroutine's write finishes.
        _enableSwitch.value = !isChecked
        viewModelScope.launch {
            useCase.setNotificationEnabled(!isChecked)
        }
        beforeSettings = if (isChecked) "on" else "off"
        logClick(target = ENABLE_BUTTON_TARGET, nextState = !isChecked)
    }

    companion object {
        /**
         * Target strings that logClick sends in Click events.
         */
        private const val ENABLE_BUTTON_TARGET = "ad_targeting_enable_button"
        private const val OPEN_DESCRIPTION_BUTTON_TARGET =
            "ad_targeting_description_web_button"
    }
}
