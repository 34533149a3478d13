/*
 * Sends and reads the user's push notification settings through userService, wrapping each request
 * in safeApiCall.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.repository.PushSettingRequestRepository

class PushSettingRepositoryImpl(private val apiAdapter: ApiServiceFactory) : PushSettingRequestRepository {

    /**
     * Each nullable PushSetting flag is sent as false when it is null, so the request always
     * carries all five flags; for example, a setting with only noonEnable = true posts false,
     * true, false, false, false.
     */
    override suspend fun postPushSetting(authToken: String, pushSetting: PushSetting) =
        safeApiCall {
            apiAdapter.userService.postPushSetting(
                authToken,
                pushSetting.morningEnable ?: false,
                pushSetting.noonEnable ?: false,
                pushSetting.eveningEnable ?: false,
                pushSetting.nightEnable ?: false,
                pushSetting.breaking ?: false
            )
        }

    override suspend fun getPushSetting(authToken: String) =
        safeApiCall {
            apiAdapter.userService.getPushSetting(authToken)
        }
}
