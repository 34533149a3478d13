/*
 * Decodes each upstream JSON string into a WeatherCurrentLocation and forwards it downstream,
 * sending null when the input is null or Moshi throws while parsing.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class WeatherLocationJsonCollector(
    private val collector: FlowCollector<WeatherCurrentLocation?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only null or String values are accepted; any other type throws a ClassCastException
        // here, before the try block can catch it.
        val stringVal = value as String?
        var locationWeatherInfo: WeatherCurrentLocation? = null
        if (stringVal != null) {
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(WeatherCurrentLocation::class.java)
            try {
                locationWeatherInfo = adapter.fromJson(stringVal)
            } catch (e: Exception) {
                Timber.d("ERROR:JsonParseError : " + e.message)
            }
        }
        // Reached on every path, so each input yields exactly one output.
        collector.emit(locationWeatherInfo)
    }
}
