/*
 * Reads a bundled JSON asset on the IO dispatcher and parses it into a single WeatherArea,
 * wrapping the outcome in a DataResult.
 */
package com.lanretix.pass.launcher.repository.file

import android.content.Context
import com.lanretix.pass.launcher.entity.WeatherArea
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.repository.AreaPresetRepository
import com.lanretix.pass.launcher.result.DataResult

class WeatherAreaAssetLoader(
    private val context: Context
) : AreaPresetRepository {
    /**
     * Moshi and its adapter are rebuilt on every call. A parse that yields null becomes Failure,
     * but a missing asset or malformed JSON throws out of the call instead.
     */
    override suspend fun loadWeatherAreas(): DataResult<WeatherArea> = withContext(Dispatchers.IO) {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(WeatherArea::class.java)

        val inputStream = context.assets.open("WeatherArea.json")

        val json = inputStream.bufferedReader().use { it.readText() }
        adapter.fromJson(json)?.let { DataResult.Success(it) }
            ?: DataResult.Failure()
    }

    companion object {
        const val FILE_NAME = "weather_preset.csv"
        const val DELIMITER = ","
    }
}
