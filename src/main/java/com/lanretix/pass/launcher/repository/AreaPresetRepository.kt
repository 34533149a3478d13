package com.lanretix.pass.launcher.repository

import android.content.Context
import com.lanretix.pass.launcher.entity.WeatherArea
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.result.DataResult

interface AreaPresetRepository {
    suspend fun loadWeatherAreas(): DataResult
}
