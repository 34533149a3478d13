/*
 * Holds the log payload for a video-start event, logged under action VideoStarted2; Moshi
 * generates its adapter and uses the snake_case names from the @Json annotations as keys.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoStarted(
    val location: String,
    // 記事ID
    @Json(name = "article_id") val articleId: Long? = null,
    // 動画ID
    @Json(name = "video_id") val videoId: Long? = null,
    // 動画の再生時間
    @Json(name = "video_length") val videoLength: Int?,
    // 動画再生開始位置
    @Json(name = "video_start_position") val videoStartPosition: Int? = null,
    // 動画セッションID
    @Json(name = "video_session_id") val videoSessionId: String,
    // 動画の自動再生状態
    @Json(name = "video_auto_play_state") val videoAutoPlayState: String? = null,
    // 表示位置
    val placement: Int? = null,
    // 動画再生開始の種別
    @Json(name = "video_start_type") val videoStartType: VideoPlayType? = null,
    // 広告主名
    @Json(name = "advertiser_name") val advertiserName: String? = null,
    // 再生する動画のURL
    @Json(name = "video_url") val videoUrl: String? = null
) : LogData(LogAction.VideoStarted2)
