/*
 * Holds the chosen app theme and persists changes. Init reads the stored theme name through the
 * use case and maps it to a type. Each selection updates the LiveData at once and then saves it on
 * viewModelScope. Screen views and clicks are logged through the recorder use case, tagged with
 * this screen's log location.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.AppThemeSettingUseCase
import kotlinx.coroutines.launch

class AppThemeSettingViewModel(
    private val useCase: AppThemeSettingUseCase,
    private val logUseCase: LogRecorderUseCase,
) : BaseViewModel() {
    /**
     * Written through value, so every write must happen on the main thread; the screen sees only
     * the read-only selectedType.
     */
    private val _selectedType = MutableLiveData<AppThemeSettingType>()
    val selectedType: LiveData<AppThemeSettingType> = _selectedType

    private fun setSelectedType(type: AppThemeSettingType) {
        _selectedType.value = type
        // The UI value changes before the save finishes, and clearing the view model cancels this
        // scope, which may stop a pending save.
        this.viewModelScope.launch {
            useCase.saveAppTheme(type)
        }
    }

    /**
     * Runs during construction, so selectedType already holds the stored theme before the screen
     * first reads it.
     */
    init {
        // 選択中のデフォルト値をstoreから取得してセットする
        _selectedType.value = AppThemeSettingType.fromTarget(useCase.getAppThemeName())
    }

    override val location: Location get() = Location.AppThemeSetting

    /**
     * Records a click with target android_return_button instead of loading anything.
     */
    override fun loadData() {
        logUseCase.recordEvent(
            Click(
                location.logLocation,
                target = "android_return_button"
            )
        )
    }

    fun logScreenView() {
        logUseCase.recordEvent(
            View(
                location.logLocation,
            )
        )
    }

    fun onSelected(selectType: AppThemeSettingType) {
        setSelectedType(selectType)
        // The selected type's own target string is used as the click target, so each theme option
        // is logged under its own name.
        this.logClick(selectType.target)
    }

    fun logClick(target: String) {
        logUseCase.recordEvent(
            Click(
                location.logLocation,
                target = target
            )
        )
    }
}
