package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapt LocationJsonCollector IF you need to convert json data to WeatherCurrentLocation
 */
class LocationJsonMapper(private val upstream: Flow<String?>) : Flow<WeatherCurrentLocation?> {

    /**
     * Each collection re-collects upstream, and every upstream string yields exactly one location
     * or null.
     */
    override suspend fun collect(collector: FlowCollector<WeatherCurrentLocation?>) =
        upstream.collect(LocationJsonCollector(collector))

}
