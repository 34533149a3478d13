package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.EventType
import com.lanretix.pass.launcher.log.LogEvent
import com.squareup.moshi.JsonClass

/**
 * Every field is required, and the event type is always EventType.DashboardClick.
 */
@JsonClass(generateAdapter = true)
data class DashboardClick(
    val location: String,
    val placement: Int,
    val target: String
) : LogEvent(EventType.DashboardClick){
}
