/*
 * Holds one video fullscreen click log record with six required fields, four of them mapped to
 * snake_case JSON keys, tagged with LogAction.Click2 through LogData and serialized by a generated
 * Moshi adapter.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFullscreenClick(
    val location: String,
    val target: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "video_session_id") val videoSessionId: String,
    @Json(name = "fullscreen_state") val fullscreenState: String
) : LogData(
    action = LogAction.Click2
)
