/*
 * Log record for a click on an ad video, sent under LogAction.Click2 with the ad location, the
 * clicked target and an optional video session id.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdVideoClick(
    val location: String,
    val target: String,
    @Json(name = "video_session_id") val videoSessionId: String? = null,
) : LogData(LogAction.Click2) {
    /**
     * Builds the click for the video button, fixing target to video_button.
     */
    companion object {
        fun createVideoButtonClick(
            location: String,
            videoSessionId: String?,
        ) = AdVideoClick(
            location = location,
            target = "video_button",
            videoSessionId = videoSessionId,
        )
    }
}
