/*
 * Delivers a push device token through the user repository, keeps it locally as unsent when
 * delivery fails, and resends that stored token later. saveConsentStatus posts a new token and
 * stores it on failure. loadConsentStatus reads the stored token and clears it only after a
 * successful post. Both go through postDeviceTokenWithRetry, which asks awsUseCase for an endpoint
 * id and reads the auth token again on every attempt.
 */
package com.lanretix.pass.launcher.usecase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.UserRepository
import com.lanretix.pass.launcher.result.DataResult

class DeviceTokenUseCase(
    private val userRepository: UserRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val awsUseCase: SearchQueryUseCase,
) : ConsentUseCase {

    override suspend fun loadConsentStatus() {
        val savedToken = deviceDataRepository.observeUnsentDeviceToken().first()
        // A null or empty value means nothing is stored, so no network call is made.
        if (savedToken.isNullOrEmpty()) return
        val success = postDeviceTokenWithRetry(savedToken)
        if (success) deviceDataRepository.removeUnsentDeviceToken()
    }

    override suspend fun saveConsentStatus(deviceToken: String) {
        val success = postDeviceTokenWithRetry(deviceToken)
        if (!success) {
            deviceDataRepository.saveUnsentDeviceToken(deviceToken)
        }
    }

    private suspend fun postDeviceToken(authorization: String, deviceToken: String, endpointId: String): Boolean {
        return userRepository.postDeviceToken(
            authToken = authorization,
            deviceToken = deviceToken,
            endpointArn = endpointId
        ) is DataResult.Success
    }

    // Tries up to RETRY_COUNT times, waiting RETRY_DELAY after each failed post.
    private suspend fun postDeviceTokenWithRetry(deviceToken: String): Boolean {
        repeat(RETRY_COUNT.toInt()) {
            val eid = awsUseCase.submitSearchQuery(deviceToken) as String
            // A missing auth token ends all attempts at once and reports failure, with no further
            // delay.
            val accessToken = deviceDataRepository.observeAuthTokenForPushLoad().first() ?: return false
            val success = postDeviceToken(
                authorization = "Bearer $accessToken",
                deviceToken = deviceToken,
                endpointId = eid
            )
            if (success) return true
            delay(RETRY_DELAY)
        }
        // Reached after three failed posts; the delay also runs once after the third failure
        // before this returns.
        return false
    }

    companion object {
        private const val RETRY_COUNT = 3L
        private const val RETRY_DELAY = 3L
    }
}
