/*
 * Holds one article impression log event with video fields, maps each property to a snake_case
 * JSON key, and passes LogAction.ArticleImpression2 to the LogData base.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four non-null properties have no default; pushNumber alone defaults to null, while the other
 * nullable properties must still be given.
 */
@JsonClass(generateAdapter = true)
data class VideoAutoPlayArticleImpression(
    val location: String,
    val placement: Int,
    @Json(name = "layout_type")
    val layoutType: String,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "push_number")
    val pushNumber: Int? = null,
    @Json(name = "article_logic_type")
    val articleLogicType: String?,
    @Json(name = "video_id")
    val videoId: Long?,
    @Json(name = "video_session_id")
    val videoSessionId: String?,
    @Json(name = "video_auto_play_state")
    val videoAutoPlayState: String?
) : LogData(LogAction.ArticleImpression2)
