/*
 * Log record for reading a tab, tagged with LogAction.TabRead2. It carries a location, a scroll
 * length and a session time, serialized under snake_case keys, and every field is required.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabRead(
    val location: String,
    @Json(name = "scroll_length") val scrollLength: Int,
    @Json(name = "session_time") val sessionTime: Long
) : LogData(LogAction.TabRead2)
