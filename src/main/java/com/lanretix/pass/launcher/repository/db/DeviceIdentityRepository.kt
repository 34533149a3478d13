package com.lanretix.pass.launcher.repository.db

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * The ids of this device and user, kept in memory for synchronous reads and stored through the
 * DeviceDataRepository. initialize loads the stored values (and creates the DUID on first use).
 */
class DeviceIdentityRepository(
    private val context: Context,
    private val deviceDataRepository: DeviceDataRepository,
) : IdRepository {

    @Volatile private var userId: Long = -1L
    @Volatile private var duid: String = ""
    @Volatile private var adId: String = ""

    override suspend fun initialize() {
        userId = deviceDataRepository.getUserId().first()
        duid = deviceDataRepository.getDuid().firstOrNull().orEmpty()
        adId = deviceDataRepository.observeAdid().first().orEmpty()
    }

    override fun getUserId(): Long = userId

    override suspend fun saveUserId(userId: Long) {
        this.userId = userId
        deviceDataRepository.saveUserId(userId)
    }

    override fun getDuid(): String = duid

    override fun getCachedAdId(): String = adId

    /**
     * Asks Google Play services for the advertising id; a limited or missing id is a Failure.
     */
    override suspend fun fetchAdId(): DataResult<String> = withContext(Dispatchers.IO) {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = info.id
            if (info.isLimitAdTrackingEnabled || id.isNullOrEmpty()) {
                DataResult.Failure(message = "advertising id not available")
            } else {
                DataResult.Success(id)
            }
        } catch (e: Exception) {
            DataResult.Failure(message = e.message)
        }
    }

    override suspend fun saveAdId(adId: String) {
        this.adId = adId
        deviceDataRepository.saveAdid(adId)
    }
}
