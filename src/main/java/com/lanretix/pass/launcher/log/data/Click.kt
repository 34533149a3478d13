/*
 * Holds one click log event, logged under LogAction.Click2. The before and after settings are
 * optional and default to null.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Click(
    val location: String,
    val target: String,
    @Json(name = "before_settings") val beforeSettings: String? = null,
    @Json(name = "after_settings") val afterSettings: String? = null,
) : LogData(LogAction.Click2)
