/*
 * Contract for loading preset weather areas; the suspend call returns a DataResult of WeatherArea.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.WeatherArea
import com.lanretix.pass.launcher.result.DataResult

interface AreaPresetRepository {
    suspend fun loadWeatherAreas(): DataResult<WeatherArea>
}
