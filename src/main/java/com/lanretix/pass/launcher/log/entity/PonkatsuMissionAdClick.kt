package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Log item designation of mission ad click JSON object */
@JsonClass(generateAdapter = true)
data class PonkatsuMissionAdClick(
    val location: String,
    val target: String? = null,
    @Json(name = "campaign_status")
    val campaignStatus: String,
    @Json(name = "mission_status")
    val missionStatus: String,
    @Json(name = "advertiser_name")
    val advertiserName: String? = null,
    @Json(name = "ad_title")
    val adTitle: String? = null
) : LogData(LogAction.AdClick2)
