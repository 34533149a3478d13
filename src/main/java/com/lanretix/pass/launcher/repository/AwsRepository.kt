package com.lanretix.pass.launcher.repository

import android.content.Context
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.result.ApiResult

interface AwsRepository {
    suspend fun registerEndpoint(platformApplicationArn: String, token: String): ApiResult<String>

    suspend fun deleteEndpoint(endpointArn: String): ApiResult<Unit>

    suspend fun isEndpointEnabled(endpointArn: String): ApiResult<Boolean>
}
