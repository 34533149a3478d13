/*
 * Obtains an endpoint ARN for the token passed as query and caches it in a state flow, so later
 * calls return it without repository calls. A stored ARN is reused while enabled; if disabled, it
 * is deleted and a new one registered. With no stored ARN, a new one is registered directly.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.util.AwsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AwsRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.result.ApiResult

class EndpointArnUseCaseImpl(
    private val awsRepository: AwsRepository,
    private val deviceDataRepository: DeviceDataRepository
) : SearchQueryUseCase {

    /**
     * Holds the last obtained ARN; any failure resets it to null so the next call tries again.
     */
    private val endPointArn = MutableStateFlow<String?>(null)

    override suspend fun submitSearchQuery(query: String): String {
        val current = endPointArn.value
        // Only a non-empty cached value short-circuits, and the query token is then ignored even
        // if it differs.
        if (!current.isNullOrEmpty()) return current

        try {
            // Reads just the first emission; null becomes empty, which selects fresh registration.
            val endPoint = deviceDataRepository.observeEndpointArn().first() ?: ""

            when (
                val endpointArn =
                    if (endPoint.isNotEmpty()) {
                        // Reuse the stored endpoint if it is still enabled, otherwise re-enable and register again
                        awsRepository.isEndpointEnabled(endPoint).let {
                            when (it) {
                                is ApiResult.Success ->
                                    if (it.value) {
                                        ApiResult.Success(endPoint)
                                    } else {
                                        // The delete result is not checked, and registration runs
                                        // regardless.
                                        awsRepository.deleteEndpoint(endpointArn = endPoint)
                                        awsRepository.registerEndpoint(
                                            platformApplicationArn = AwsConfig.applicationArn(),
                                            token = query
                                        )
                                    }

                                is ApiResult.Failure -> {
                                    ApiResult.Failure()
                                }
                            }
                        }
                    } else {
                        awsRepository.registerEndpoint(
                            platformApplicationArn = AwsConfig.applicationArn(),
                            token = query
                        )
                    }
            ) {
                is ApiResult.Failure -> {
                    endPointArn.emit(null)
                }

                is ApiResult.Success -> {
                    endPointArn.emit(endpointArn.value)
                }
            }
        } catch (e: Exception) {
            // Any repository exception clears the cache instead of propagating.
            endPointArn.emit(null)
        }

        // Callers receive an empty string, not null, when no ARN was obtained.
        return endPointArn.value ?: ""
    }
}
