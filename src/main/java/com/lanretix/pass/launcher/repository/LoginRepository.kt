package com.lanretix.pass.launcher.repository

import android.content.Context
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.entity.AuidConnection
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.entity.UserDemographics
import com.lanretix.pass.launcher.result.DataResult

interface LoginRepository {
    suspend fun unconnect(authToken: String): DataResult<AuidConnection>

    suspend fun connect(authToken: String, auIdToken: String): DataResult<AuidConnection>
}
