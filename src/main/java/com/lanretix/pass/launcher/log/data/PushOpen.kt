/*
 * Push-open log entry tagged LogAction.PushOpen2; both strings are required, and campaignId uses
 * the JSON key campaign_id.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushOpen(
    @Json(name = "campaign_id")
    val campaignId: String,
    val type: String,
) : LogData(LogAction.PushOpen2)
