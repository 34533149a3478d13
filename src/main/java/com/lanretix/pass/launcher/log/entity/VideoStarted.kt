package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 動画再生開始
 */
@JsonClass(generateAdapter = true)
data class VideoStarted(
    val location: String,
    @Json(name = "article_id")
    val articleId: Long? = null,
    @Json(name = "video_id")
    val videoId: Long? = null,
    @Json(name = "video_length")
    val videoLength: Int?,
    @Json(name = "video_start_position")
    val videoStartPosition: Int? = null,
    @Json(name = "video_session_id")
    val videoSessionId: String,
    @Json(name = "video_auto_play_state")
    val videoAutoPlayState: String? = null,
    val placement: Int? = null,
    @Json(name = "video_start_type")
    val videoStartType: VideoPlayType? = null,
    @Json(name = "advertiser_name")
    val advertiserName: String? = null,
    @Json(name = "video_url")
    val videoUrl: String? = null
) : LogData(LogAction.VideoStarted2)
