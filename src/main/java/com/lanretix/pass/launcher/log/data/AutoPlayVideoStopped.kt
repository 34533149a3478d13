/*
 * Carries one auto-play video stop event as a log record tied to LogAction.VideoStopped2 through
 * its LogData base. Its ten properties are written as snake_case JSON keys by
 * AutoPlayVideoStoppedJsonAdapter.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoPlayVideoStopped(
    val location: String,
    @Json(name = "article_id") val articleId: Long,
    val placement: String,
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "video_length") val videoLength: Int,
    @Json(name = "video_duration_time") val videoDurationTime: Int,
    @Json(name = "video_stop_type") val videoStopType: VideoStopType,
    @Json(name = "video_stop_position") val videoStopPosition: Int,
    @Json(name = "video_session_id") val videoSessionId: String,
    @Json(name = "video_auto_play_state") val videoAutoPlayState: String //オートプレイ状況
) : LogData(LogAction.VideoStopped2)
