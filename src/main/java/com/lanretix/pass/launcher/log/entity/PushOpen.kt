/*
 * Log entry tagged with LogAction.PushOpen2 that holds two required non-null strings, campaignId
 * (JSON "campaign_id") and type.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushOpen(
    @Json(name = "campaign_id") val campaignId: String,
    val type: String,
) : LogData(LogAction.PushOpen2)
