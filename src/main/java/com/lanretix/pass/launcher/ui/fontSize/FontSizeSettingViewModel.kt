/*
 * Holds the font size setting for its screen. It loads the setting from the use case when created
 * and exposes it as LiveData. It saves changes and republishes them, and records view and click
 * log events tagged with this screen's location.
 */
package com.lanretix.pass.launcher.ui.fontSize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.FontSizeSettingsClick
import com.lanretix.pass.launcher.log.entity.FontSizeSettingsView
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.FontSizeSettingUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import kotlinx.coroutines.launch

class FontSizeSettingViewModel(
    private val useCase: FontSizeSettingUseCase,
    private val logUseCase: LogRecorderUseCase,
) : BaseViewModel() {
    /**
     * The logLocation of this value tags every event recorded below.
     */
    override val location: Location get() = Location.FontSizeSetting
    private val _settingState = MutableLiveData<FontSizeSettingState>()
    /**
     * Read-only view of the state; it is null until the init load assigns it.
     */
    val settingState: LiveData<FontSizeSettingState> = _settingState

    init {
        // Runs once per instance; the result is cast to a nullable state, so a null load leaves
        // the LiveData holding null.
        viewModelScope.launch {
            _settingState.value = useCase.loadFontSizeSetting() as FontSizeSettingState?
        }
    }

    override fun onBackPressed() {
        // Records "android_return_button", which differs from the "return_button" target that the
        // top bar sends through logClick.
        logUseCase.recordEvent(
            FontSizeSettingsClick.create(location.logLocation, "android_return_button")
        )
    }

    fun onChangeSetting(state: FontSizeSettingState) {
        viewModelScope.launch {
            // The save is launched without waiting, so the postValue below does not depend on the
            // save finishing or succeeding.
            useCase.saveFontSizeSetting(state)
        }
        _settingState.postValue(state)

        // ★ クリックログの記録（文字サイズ保存）
        logUseCase.recordEvent(
            FontSizeSettingsClick.create(location.logLocation, "font_size_save", state)
        )
    }

    /** ★ 表示ログ（View Log） */
    fun logSettingsView() {
        // Falls back to LARGE when nothing has loaded yet.
        val state = _settingState.value ?: FontSizeSettingState.LARGE
        logUseCase.recordEvent(
            FontSizeSettingsView.create(location.logLocation, state)
        )
    }

    /** ★ クリックログ */
    fun logClick(target: String) {
        // The target is recorded as given, for example "return_button" from the fragment's top
        // bar.
        logUseCase.recordEvent(
            FontSizeSettingsClick.create(location.logLocation, target)
        )
    }
}
