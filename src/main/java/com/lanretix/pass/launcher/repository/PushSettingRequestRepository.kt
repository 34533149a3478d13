/*
 * Server-side push settings: post a PushSetting or fetch the stored one, each with an auth token
 * and a DataResult.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.result.DataResult

interface PushSettingRequestRepository {
    suspend fun postPushSetting(authToken: String, pushSetting: PushSetting): DataResult<Unit>

    suspend fun getPushSetting(authToken: String): DataResult<PushSetting>
}
