/*
 * Holds a mission view log entry tagged LogAction.ViewAction. location is nullable but has no
 * default, target and isAuId default to null, and both statuses are required.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PonkatsuMissionView(
    val location: String?,
    val target: String? = null,
    @Json(name = "campaign_status") val campaignStatus: String,
    @Json(name = "mission_status") val missionStatus: String,
    @Json(name = "is_auid") val isAuId: String? = null
) : LogData(LogAction.ViewAction)
