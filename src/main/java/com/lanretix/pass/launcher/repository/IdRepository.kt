/*
 * Contract for device and user ids. initialize suspends and loads them, and in
 * DeviceIdentityRepository the plain getters then return those cached values. fetchAdId queries
 * afresh.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.result.DataResult

interface IdRepository {
    suspend fun initialize()

    fun getUserId(): Long

    suspend fun saveUserId(userId: Long)

    fun getDuid(): String

    fun getCachedAdId(): String

    suspend fun fetchAdId(): DataResult<String>

    suspend fun saveAdId(adId: String)
}
