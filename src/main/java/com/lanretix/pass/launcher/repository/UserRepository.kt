package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.entity.AuidConnection
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.entity.UserDemographics
import com.lanretix.pass.launcher.result.DataResult

interface UserRepository {
    suspend fun postDemographic(authToken: String, gender: Gender?, birthYear: Int?): DataResult<Unit>

    suspend fun getDemographic(authToken: String): DataResult<UserDemographics>

    suspend fun postDeviceToken(authToken: String, deviceToken: String, endpointArn: String): DataResult<Unit>
}
