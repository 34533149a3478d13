/*
 * Fetches area data through the area service from the shared service factory, with the call
 * wrapped in safeApiCall.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.repository.AreaRepository

class AreaApiRepository(
    private val apiAdapter: ApiServiceFactory
) : AreaRepository {

    /**
     * Only the prefecture's id is sent to the service, so no other Prefecture field affects the
     * request.
     */
    override suspend fun getCities(authToken: String, prefecture: Prefecture) = safeApiCall {
        apiAdapter.areaService.getCities(authToken, prefecture.id)
    }
}
