/*
 * Carries the fields of a click log entry under LogAction.Click2. Moshi's generated adapter maps
 * the snake_case keys, and only target and isAuId may be absent, in which case they default to
 * null.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PonkatsuMissionClick(
    val location: String,
    val target: String? = null,
    @Json(name = "campaign_status") val campaignStatus: String,
    @Json(name = "mission_status") val missionStatus: String,
    @Json(name = "is_auid") val isAuId: String? = null
) : LogData(LogAction.Click2)
