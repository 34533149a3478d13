/*
 * Turns an upstream flow of JSON strings into nullable WeatherCurrentLocation values; each collect
 * call starts a new upstream collection through WeatherLocationJsonCollector.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 天気予報の位置情報のJSON変換
 *
 */
class WeatherLocationJsonFlow(private val flow: Flow<*>): Flow<WeatherCurrentLocation?> {
    override suspend fun collect(collector: FlowCollector<WeatherCurrentLocation?>) {
        flow.collect(WeatherLocationJsonCollector(collector))
    }
}
