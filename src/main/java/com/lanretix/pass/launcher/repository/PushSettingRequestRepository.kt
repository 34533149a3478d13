package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.entity.AuidConnection
import com.lanretix.pass.launcher.entity.UserDemographics
import com.lanretix.pass.launcher.result.DataResult

interface PushSettingRequestRepository {
    suspend fun postPushSetting(authToken: String, pushSetting: PushSetting): DataResult<Unit>

    suspend fun getPushSetting(authToken: String): DataResult<PushSetting>
}
