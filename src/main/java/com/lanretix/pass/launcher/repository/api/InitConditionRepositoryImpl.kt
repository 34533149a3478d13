/*
 * Fetches the app's init condition from the init service built by the adapter factory, forwarding
 * device, app and OS details unchanged. safeApiCall wraps the suspending service call, and its
 * result type becomes this method's inferred return type.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.repository.AppRepository

class InitConditionRepositoryImpl(
    private val apiAdapter: ApiServiceFactory,
) : AppRepository {

    override suspend fun fetchInitCondition(
        duId: String,
        adId: String,
        bundleID: String,
        appVersion: String,
        deviceName: String,
        osName: String,
        osVersion: String,
        conversionParam: String?,
    ) = safeApiCall {
        // duId and adId map to the service's duid and adid parameters, and a null conversionParam
        // is passed through as null.
        apiAdapter.initService.getInitCondition(
            duid = duId,
            adid = adId,
            bundleID = bundleID,
            appVersion = appVersion,
            deviceName = deviceName,
            osName = osName,
            osVersion = osVersion,
            conversionParam = conversionParam,
        )
    }
}
