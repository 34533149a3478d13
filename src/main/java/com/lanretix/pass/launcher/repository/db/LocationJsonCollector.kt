/*
 * Parses each stored JSON string into a WeatherCurrentLocation and emits it downstream. A null
 * input, a JSON null or a parse failure all lead to a null emission instead of an exception, and
 * the failure message is logged at debug level.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.Date

/**
 * Convert json data to WeatherCurrentLocation
 */
class LocationJsonCollector(private val downstream: FlowCollector<WeatherCurrentLocation?>) :
    FlowCollector<String?> {


    override suspend fun emit(value: String?) {
        val weatherCurrentLocation: WeatherCurrentLocation? = value?.let {
            val adapter = moshi.adapter(WeatherCurrentLocation::class.java)
            // Catching Exception covers malformed JSON and type mismatches, so one bad stored
            // value is not thrown out of emit.
            try {
                adapter.fromJson(value)
            } catch (e: Exception) {
                null.also {
                    Timber.d("ERROR:JsonParseError : " + e.message)
                }
            }
        }
        downstream.emit(weatherCurrentLocation)
    }

    /**
     * Built once per collector at construction, before any emit. The Date adapter handles Date
     * fields, and KotlinJsonAdapterFactory lets Moshi build the Kotlin class by reflection.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, DateJsonAdapter())
        .add(KotlinJsonAdapterFactory()).build()

}
