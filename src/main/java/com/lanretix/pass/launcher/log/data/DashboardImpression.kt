/*
 * Impression log entry under LogAction.DashboardImpression2, with a required location and an
 * integer placement.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardImpression(
    val location: String,
    val placement: Int,
): LogData(LogAction.DashboardImpression2){
}
