/*
 * Creates, deletes and checks Amazon SNS mobile push endpoints for a platform application. Each
 * operation builds a new SNS client from credentials fetched through a Cognito caching provider,
 * which is created on first use and then shared by later calls. Any exception raised while getting
 * credentials, building the client or calling SNS is caught inside the operation and returned as
 * ApiResult.Failure, which carries no cause, so callers cannot tell the kinds of failure apart.
 */
package com.lanretix.pass.launcher.repository.aws

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.repository.AwsRepository
import com.lanretix.pass.launcher.result.ApiResult

class AwsSnsEndpointRepository(private val context: Context) : AwsRepository {

    /**
     * Built on first use, so constructing the repository does not touch the Cognito identity pool.
     * Its identity client is the one the SDK would build for the region, with the endpoint set.
     */
    private val cognitoProvider: CognitoCachingCredentialsProvider by lazy {
        val identityClient = AmazonCognitoIdentityClient(AnonymousAWSCredentials(), ClientConfiguration()).apply {
            setRegion(Region.getRegion(AwsConfig.region()))
            setEndpoint(AwsConfig.cognitoEndpoint())
        }
        // The identity client built above, already pointed at the configured region and Cognito
        // endpoint, is handed to the provider together with the identity pool id from AwsConfig.
        CognitoCachingCredentialsProvider(context, null, AwsConfig.identityPoolId(), null, null, identityClient, null)
    }

    override suspend fun registerEndpoint(
        platformApplicationArn: String,
        token: String
    ): ApiResult<String> {
        try {
            val sns = snsClient()

            val endpointRequest = CreatePlatformEndpointRequest().apply {
                setPlatformApplicationArn(platformApplicationArn)
                setToken(token)
            }

            // SNS answers with the ARN of the endpoint for this token; that ARN is the value
            // deleteEndpoint and isEndpointEnabled expect later.
            val endpointResult = sns.createPlatformEndpoint(endpointRequest)
            return ApiResult.Success(endpointResult.endpointArn)
        } catch (ex: Exception) {
            return ApiResult.Failure()
        }
    }

    override suspend fun deleteEndpoint(endpointArn: String): ApiResult<Unit> {
        try {
            val sns = snsClient()
            val deleteEndpointRequest = DeleteEndpointRequest().apply {
                this.endpointArn = endpointArn
            }
            sns.deleteEndpoint(deleteEndpointRequest)
            return ApiResult.Success(Unit)
        } catch (ex: Exception) {
            return ApiResult.Failure()
        }
    }

    override suspend fun isEndpointEnabled(endpointArn: String): ApiResult<Boolean> {
        try {
            val sns = snsClient()
            val endpointAttrsRequest = GetEndpointAttributesRequest().apply {
                this.endpointArn = endpointArn
            }
            val endpointAttrs = sns.getEndpointAttributes(endpointAttrsRequest)
            // The Enabled value is compared as an exact string, so "true" gives true, while
            // "false", "TRUE" or a map without the key gives false.
            val attributes = endpointAttrs.attributes
            // Without any attributes the endpoint counts as enabled
            return ApiResult.Success(attributes == null || "true" == attributes["Enabled"])
        } catch (ex: Exception) {
            return ApiResult.Failure()
        }
    }

    /**
     * The first call creates cognitoProvider. Nothing here switches dispatcher, so any blocking
     * work the provider does runs on the calling coroutine's thread.
     */
    suspend fun fetchCredentials(): AWSSessionCredentials = cognitoProvider.credentials

    /** An SNS client on fresh credentials, with the region and endpoint set explicitly. */
    private suspend fun snsClient() = AmazonSNSClient(fetchCredentials()).apply {
        setRegion(Region.getRegion(AwsConfig.regionName()))
        setEndpoint(AwsConfig.snsEndpoint())
    }
}
