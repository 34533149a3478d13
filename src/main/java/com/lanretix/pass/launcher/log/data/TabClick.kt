/*
 * Log record for switching tabs, tagged with LogAction.TabClick2. It holds the origin and
 * destination locations and their indices, under the snake_case keys given by @Json. All four
 * fields are required.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabClick(
    @Json(name = "from_location") val fromLocation: String,
    @Json(name = "to_location") val toLocation: String,
    @Json(name = "from_location_index") val fromLocationIndex: Int,
    @Json(name = "to_location_index") val toLocationIndex: Int
) : LogData(LogAction.TabClick2)
