package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

/**
 * Every field is required, and the event type is always LogAction.DashboardClick2.
 */
@JsonClass(generateAdapter = true)
data class DashboardClick(
    val location: String,
    val placement: Int,
    val target: String
) : LogData(LogAction.DashboardClick2){
}
