/*
 * Describes a click on a video button as a log record, serialized by Moshi with snake_case keys,
 * and passes LogAction.Click2 to LogData.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field but placement is required; placement defaults to null.
 */
@JsonClass(generateAdapter = true)
data class VideoButtonClick(
    val location: String,
    val target: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "video_session_id") val videoSessionId: String,
    val placement: Int? = null
) : LogData(LogAction.Click2)
