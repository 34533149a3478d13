package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.repository.UserRepository

class UserRepositoryImpl(private val apiAdapter: ApiServiceFactory) : UserRepository {
    override suspend fun postDemographic(authToken: String, gender: Gender?, birthYear: Int?) = safeApiCall {
        // Gender is sent in the lowercase form that GET /v1/user/demographic answers (Gender's JSON names).
        // A null gender or birth year is passed on as null.
        apiAdapter.userService.postDemographic(authToken, gender?.name?.lowercase(), birthYear)
    }

    override suspend fun getDemographic(authToken: String) = safeApiCall {
        apiAdapter.userService.getDemographic(authToken)
    }

    override suspend fun postDeviceToken(authToken: String, deviceToken: String, endpointArn: String) =
        safeApiCall { apiAdapter.userService.postDeviceToken(authToken, deviceToken, endpointArn) }
}
