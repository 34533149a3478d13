/*
 * Contract for push endpoints. register takes an application ARN and a token and returns a String
 * in ApiResult. Delete and the enabled check each take an endpoint ARN.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.result.ApiResult

interface AwsRepository {
    suspend fun registerEndpoint(platformApplicationArn: String, token: String): ApiResult<String>

    suspend fun deleteEndpoint(endpointArn: String): ApiResult<Unit>

    suspend fun isEndpointEnabled(endpointArn: String): ApiResult<Boolean>
}
