/*
 * Log record for a started ad video, tied to LogAction.VideoStarted. Moshi maps the snake_case
 * JSON keys onto its properties.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BranodexAdVideoStarted(
    val location: String,
    val placement: Int? = null,
    @Json(name = "ad_type")
    val adType: String,
    @Json(name = "video_length")
    val videoLength: Int?,
    @Json(name = "video_start_position")
    val videoStartPosition: Int? = null,
    @Json(name = "video_session_id")
    val videoSessionId: String,
    @Json(name = "video_auto_play_state")
    val videoAutoPlayState: String,
    val url: String
) : LogData(LogAction.VideoStarted) {
    /**
     * adTypeBranodexAd exposes the private constant as a readable value for callers that fill
     * adType.
     */
    companion object {
        val adTypeBranodexAd = AD_TYPE_BRANODEX_AD
        private const val AD_TYPE_BRANODEX_AD = "branodex"
    }
}
