/*
 * Keeps weather-keyed settings in a Preferences DataStore, filled from the SharedPreferences file
 * of the same name before its first read. Each typed put or observe method builds a DataStore key
 * of its type from the enum constant's name. It then hands that key to a shared helper that edits
 * the store or maps its data flow. Writes return false instead of throwing when the edit fails.
 * Reads emit the stored value, or the given default when the key is absent.
 */
package com.lanretix.pass.launcher.repository.db

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import com.lanretix.pass.launcher.repository.ContextRepository

class SettingsDataStore(private val context: Context) : ContextRepository {

    companion object {
        // Keys copied over from the SharedPreferences of the same name
        private val KEY_TO_MIGRATE: Set<String> = WeatherPreferenceKey.values().map {
            it.name
        }.toSet()
    }

    /**
     * The store name matches the SharedPreferences name, so the migration reads from that file; it
     * runs before the store's data is first read.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "CARROT",
        produceMigrations = { context ->
            listOf(
                SharedPreferencesMigration(
                    context = context,
                    sharedPreferencesName = "CARROT",
                    keysToMigrate = KEY_TO_MIGRATE,
                )
            )
        }
    )

    // MARK: Convinient Actions for Operating on Preferences
    // A null value removes the key; the result tells whether the edit succeeded.
    private suspend fun <T> putValueInternal(
        key: Preferences.Key<T>,
        value: T?,
    ): Boolean {
        if (value == null) {
            return removeKeyInternal(key)
        }
        // Any exception thrown by the edit is caught here and turned into a false result.
        return kotlin.runCatching {
            context.dataStore.edit {
                it[key] = value
            }
        }.isSuccess
    }

    private suspend fun removeKeyInternal(key: Preferences.Key<*>): Boolean {
        return kotlin.runCatching {
            context.dataStore.edit {
                it.remove(key)
            }
        }.isSuccess
    }

    /**
     * The flow emits again on every change to any key in the store, not only this one. A stored
     * value always wins over defValue: stored 5 with defValue 0 emits 5, and an absent key emits
     * 0.
     */
    private fun <T> observeValue(key: Preferences.Key<T>, defValue: T?): Flow<T?> {
        return context.dataStore.data.map {
            it[key] ?: defValue
        }
    }

    override suspend fun putInt(key: WeatherPreferenceKey, value: Int): Boolean {
        return putValueInternal(intPreferencesKey(key.name), value)
    }

    override fun observeInt(key: WeatherPreferenceKey, defValue: Int?): Flow<Int?> {
        return observeValue(intPreferencesKey(key.name), defValue)
    }

    override suspend fun putBoolean(key: WeatherPreferenceKey, value: Boolean): Boolean {
        return putValueInternal(booleanPreferencesKey(key.name), value)
    }

    override fun observeBoolean(key: WeatherPreferenceKey, defValue: Boolean?): Flow<Boolean?> {
        return observeValue(booleanPreferencesKey(key.name), defValue)
    }

    override suspend fun putLong(key: WeatherPreferenceKey, value: Long): Boolean {
        return putValueInternal(longPreferencesKey(key.name), value)
    }

    override fun observeLong(key: WeatherPreferenceKey, defValue: Long?): Flow<Long?> {
        return observeValue(longPreferencesKey(key.name), defValue)
    }

    override suspend fun putString(key: WeatherPreferenceKey, value: String): Boolean {
        return putValueInternal(stringPreferencesKey(key.name), value)
    }

    override fun observeString(key: WeatherPreferenceKey, defValue: String?): Flow<String?> {
        return observeValue(stringPreferencesKey(key.name), defValue)
    }

    /**
     * Returns true even when the key was absent, because removing a missing entry is still a
     * successful edit.
     */
    override suspend fun removeString(key: WeatherPreferenceKey): Boolean {
        return removeKeyInternal(stringPreferencesKey(key.name))
    }

    /**
     * Removes every key in the store, including any not named after a WeatherPreferenceKey
     * constant.
     */
    override suspend fun clear(): Boolean {
        return kotlin.runCatching {
            context.dataStore.edit {
                it.clear()
            }
        }.isSuccess
    }
}
