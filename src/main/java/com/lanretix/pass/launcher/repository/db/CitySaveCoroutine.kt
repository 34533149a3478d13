/*
 * Stores a chosen City as the weather location. The city is serialized to JSON with a plain Moshi
 * adapter and written under the city key. The area, current-location and debug current-location
 * entries are then removed, leaving the city as the only stored location choice.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.entity.City
import com.squareup.moshi.Moshi

class CitySaveCoroutine(
    private val city: City,
    private val repository: LocalPreferenceRepository,
) {

    suspend operator fun invoke(): DataResult<Unit> {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(City::class.java)
        val json = adapter.toJson(city)

        repository.dataStore.putString(WeatherPreferenceKey.weather_city, json)
        repository.dataStore.removeString(WeatherPreferenceKey.weather_area)
        repository.dataStore.removeString(WeatherPreferenceKey.weather_current_location)
        repository.dataStore.removeString(WeatherPreferenceKey.debug_weather_current_location)
        // Success is returned whenever the steps above finish; a serialization or data-store error
        // surfaces as an exception, not a failure result.
        return DataResult.Success(Unit)
    }

}
