/*
 * Caches the repository's font scale on resume and hands it out through the brightness getter.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.repository.DeviceInfoRepository

class DeviceFontSizeUseCase(
    private val deviceInfoRepository: DeviceInfoRepository
) : BrightnessUseCase {
    companion object {
        /**
         * Shared by every instance; null until onResume first runs.
         */
        private var instanceDeviceFontSize: Float? = null
    }

    override fun getBrightness(): Float? {
        return instanceDeviceFontSize
    }

    override fun onResume() {
        instanceDeviceFontSize = deviceInfoRepository.fontScale
    }
}
