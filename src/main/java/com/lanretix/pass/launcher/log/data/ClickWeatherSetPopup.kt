/*
 * Describes a click log entry recorded under LogAction.Click2. Location and target are required.
 * The three setting fields default to null, so the JSON adapter fills them in when their keys are
 * absent.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickWeatherSetPopup(
    val location: String,
    val target: String,
    @Json(name = "setting_region") val settingRegion: String? = null,
    @Json(name = "setting_prefecture") val settingPrefecture: String? = null,
    @Json(name = "setting_city") val settingCity: String? = null,
) : LogData(LogAction.Click2) {
}
