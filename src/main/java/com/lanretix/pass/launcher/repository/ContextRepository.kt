/*
 * Key-value store contract keyed by WeatherPreferenceKey. Each put, remove and clear suspends and
 * returns a Boolean. Each observe function is a plain call that returns a Flow of a nullable type
 * and takes a nullable default value.
 */
package com.lanretix.pass.launcher.repository

import kotlinx.coroutines.flow.Flow
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey

interface ContextRepository {
    suspend fun putInt(key: WeatherPreferenceKey, value: Int): Boolean

    fun observeInt(key: WeatherPreferenceKey, defValue: Int?): Flow<Int?>

    suspend fun putBoolean(key: WeatherPreferenceKey, value: Boolean): Boolean

    fun observeBoolean(key: WeatherPreferenceKey, defValue: Boolean?): Flow<Boolean?>

    suspend fun putLong(key: WeatherPreferenceKey, value: Long): Boolean

    fun observeLong(key: WeatherPreferenceKey, defValue: Long?): Flow<Long?>

    suspend fun putString(key: WeatherPreferenceKey, value: String): Boolean

    fun observeString(key: WeatherPreferenceKey, defValue: String?): Flow<String?>

    /**
     * Strings are the only type with a per-key remove call.
     */
    suspend fun removeString(key: WeatherPreferenceKey): Boolean

    suspend fun clear(): Boolean
}
