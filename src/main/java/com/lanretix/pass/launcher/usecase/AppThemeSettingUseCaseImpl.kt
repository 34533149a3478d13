/*
 * Saves the app theme choice to the device data repository and reads it back as a name from a
 * non-suspending call.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class AppThemeSettingUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
) : AppThemeSettingUseCase {

    override suspend fun saveAppTheme(appThemeType: AppThemeSettingType) {
        deviceDataRepository.saveAppThemeSetting(appThemeType)
    }

    override fun getAppThemeName(): String {
        // When no value comes back, DEFAULT's target is returned instead.
        return deviceDataRepository.observeAppThemeSetting()
            .blockingFirstOrNull() ?: AppThemeSettingType.DEFAULT.target
    }
}
