/*
 * Holds a view log record with a required location and an optional source_location, serialised
 * through a Moshi-generated adapter.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class View(
    val location: String,
    @Json(name = "source_location")
    val sourceLocation: String? = null,
) : LogData(LogAction.ViewAction)
