/*
 * Declares a log record that Moshi code generation serializes under the snake_case keys set by
 * @Json, with a fixed LogAction passed to LogData.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * location, videoLength, videoSessionId and videoDurationTime have no defaults, so Kotlin callers
 * must pass each one. videoLength must be given even though it may be null.
 */
@JsonClass(generateAdapter = true)
data class VideoStopped(
    val location: String,
    @Json(name = "article_id") val articleId: Long? = null,
    @Json(name = "video_id") val videoId: Long? = null,
    @Json(name = "video_length") val videoLength: Int?,
    @Json(name = "video_stop_position") val videoStopPosition: Int? = null,
    @Json(name = "video_session_id") val videoSessionId: String,
    @Json(name = "video_duration_time") val videoDurationTime: Int,
    @Json(name = "video_stop_type") val videoStopType: VideoStopType? = null,
    @Json(name = "video_auto_play_state") val videoAutoPlayState: String? = null,
    val placement: Int? = null,
    @Json(name = "advertiser_name") val advertiserName: String? = null,
    @Json(name = "video_url") val videoUrl: String? = null,
) : LogData(LogAction.VideoStopped2)
