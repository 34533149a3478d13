/*
 * Declares an eight-field log record whose camelCase properties map to snake_case JSON keys
 * through @Json. Each instance passes LogAction.VideoStarted2 to its LogData superclass.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This annotation makes Moshi resolve the type to AutoPlayVideoStartedJsonAdapter by naming
 * convention, instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class AutoPlayVideoStarted(
    val location: String,
    @Json(name = "article_id") val articleId: Long,
    val placement: String,
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "video_length") val videoLength: Int,
    @Json(name = "video_start_position") val videoStartPosition: Int,
    @Json(name = "video_session_id") val videoSessionId: String,
    @Json(name = "video_auto_play_state") val videoAutoPlayState: String,
) : LogData(LogAction.VideoStarted2)
