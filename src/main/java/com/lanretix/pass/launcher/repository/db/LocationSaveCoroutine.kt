/*
 * Stores the current weather location as JSON under the current-location key, then removes the
 * city and area entries so that the current location becomes the stored choice. Serialization uses
 * a plain Moshi adapter.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.squareup.moshi.Moshi

class LocationSaveCoroutine(
    private val location: WeatherCurrentLocation,
    private val repository: LocalPreferenceRepository,
) {

    suspend operator fun invoke() {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(WeatherCurrentLocation::class.java)
        val json = adapter.toJson(location)

        repository.dataStore.putString(WeatherPreferenceKey.weather_current_location, json)
        // Unlike the city save, this leaves the debug current-location entry in place.
        repository.dataStore.removeString(WeatherPreferenceKey.weather_city)
        repository.dataStore.removeString(WeatherPreferenceKey.weather_area)
        DataResult.Success(Unit)
    }

}
