/*
 * Contract for fetching the InitCondition from device and app details. conversionParam is the only
 * nullable argument, and the result comes as DataResult.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.result.DataResult

interface AppRepository {
    suspend fun fetchInitCondition(duId: String, adId: String, bundleID: String, appVersion: String, deviceName: String, osName: String, osVersion: String, conversionParam: String?,): DataResult<InitCondition>
}
