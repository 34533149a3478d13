package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.util.AwsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AwsRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.result.DataResult

class EndpointArnUseCaseImpl(
    private val awsRepository: AwsRepository,
    private val deviceDataRepository: DeviceDataRepository
) : SearchQueryUseCase {

    private val endPointArn = MutableStateFlow<String?>(null)

    override suspend fun submitSearchQuery(query: String): String {
        val current = endPointArn.value
        // A non-empty cached ARN is returned without calling either repository; an empty one
        // counts as unset and triggers a fresh lookup.
        if (!current.isNullOrEmpty()) return current

        try {
            // A missing stored ARN becomes "", which leads to creating a new endpoint.
            val endPoint = deviceDataRepository.getEndpointArn().first() ?: ""

            when (
                val endpointArn =
                    if (endPoint.isNotEmpty()) {
                        // Reuse the stored endpoint if it is still enabled, otherwise re-enable and register again
                        awsRepository.isEndpointEnabled(endPoint).let {
                            when (it) {
                                is DataResult.Success ->
                                    if (it.value) {
                                        DataResult.Success(endPoint)
                                    } else {
                                        awsRepository.enableEndpoint(endPoint = endPoint)
                                        // The query string is what gets passed as the token.
                                        awsRepository.createEndpointArn(
                                            applicationArn = AwsConfig.applicationArn(),
                                            token = query
                                        )
                                    }

                                is DataResult.Failure -> {
                                    DataResult.Failure()
                                }
                            }
                        }
                    } else {
                        awsRepository.createEndpointArn(
                            applicationArn = AwsConfig.applicationArn(),
                            token = query
                        )
                    }
            ) {
                is DataResult.Failure -> {
                    endPointArn.emit(null)
                }

                is DataResult.Success -> {
                    endPointArn.emit(endpointArn.value)
                }
            }
        } catch (e: Exception) {
            // Failures and exceptions both clear the cache, so the next call retries the whole
            // lookup rather than reusing an old value.
            endPointArn.emit(null)
        }

        // Callers get "" rather than null when no ARN was obtained.
        return endPointArn.value ?: ""
    }
}
