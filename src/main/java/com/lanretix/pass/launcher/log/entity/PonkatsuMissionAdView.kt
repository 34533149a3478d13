package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * AD view log content object JSON
 *
 * @param campaignStatus Campaign status
 * @param missionStatus  Mission status
 * @param advertiserName Advertiser name
 * @param adTitle        Advertising title
 */
@JsonClass(generateAdapter = true)
data class PonkatsuMissionAdView(
    val location: String?,
    val target: String? = null,
    @Json(name = "campaign_status")
    val campaignStatus: String,
    @Json(name = "mission_status")
    val missionStatus: String,
    @Json(name = "advertiser_name")
    val advertiserName: String? = null,
    @Json(name = "ad_title")
    val adTitle: String? = null
) : LogData(LogAction.AdImpression2)
