/*
 * Describes one article impression log record with video auto-play details, serialized by Moshi
 * under snake_case keys, and hands LogAction.ArticleImpression2 to its LogData superclass.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Four fields are non-null. pushNumber and fontSize default to null, but the other nullable fields
 * must still be passed.
 */
@JsonClass(generateAdapter = true)
data class VideoAutoPlayArticleImpression(
    val location: String,
    val placement: Int,
    @Json(name = "layout_type") val layoutType: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "push_number") val pushNumber: Int? = null,
    @Json(name = "article_logic_type") val articleLogicType : String?,
    @Json(name = "video_id") val videoId : Long?,
    @Json(name = "video_session_id") val videoSessionId : String?,
    @Json(name = "video_auto_play_state") val videoAutoPlayState : String?,
    @Json(name = "font_size") val fontSize: Float? = null

) : LogData(LogAction.ArticleImpression2)
