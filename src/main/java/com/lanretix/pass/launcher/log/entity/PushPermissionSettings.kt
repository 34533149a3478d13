/*
 * Log entry tagged LogAction.PushPermissionSettings2. campaignId, type and isPushSettings are
 * required and non-null. The five is_* flags after them and appStandbyBucket are nullable with no
 * default, so their keys may be absent or null.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushPermissionSettings(
    @Json(name = "campaign_id") val campaignId: String,
    val type: String,
    @Json(name = "is_push_settings") val isPushSettings: Boolean,
    @Json(name = "is_morning") val isMorning: Boolean?,
    @Json(name = "is_noon") val isNoon: Boolean?,
    @Json(name = "is_evening") val isEvening: Boolean?,
    @Json(name = "is_night") val isNight: Boolean?,
    @Json(name = "is_adhoc") val isAdhoc: Boolean?,
    @Json(name = "app_standby_bucket") val appStandbyBucket: String?,
) : LogData(LogAction.PushPermissionSettings2)
