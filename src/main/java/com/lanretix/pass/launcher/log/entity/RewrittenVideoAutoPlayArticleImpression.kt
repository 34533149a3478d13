/*
 * Holds one article impression log event, tagged with LogAction.ArticleImpression2 through
 * LogData, carrying rewritten-content fields and the video auto-play state.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * RewrittenVideoAutoPlayArticleImpressionJsonAdapter reads and writes this class; on decode the
 * first four properties are required, the other seven may be null, and only fontSize has a
 * default.
 */
@JsonClass(generateAdapter = true)
data class RewrittenVideoAutoPlayArticleImpression(
    val location: String,
    val placement: Int,
    @Json(name = "layout_type")
    val layoutType: String,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "article_logic_type")
    val articleLogicType: String?,
    @Json(name = "rewritten_timestamp")
    val rewrittenTimestamp: String?,
    @Json(name = "rewritten_label")
    val rewrittenLabel: String?,
    @Json(name = "rewritten_title")
    val rewrittenTitle: String?,
    @Json(name = "video_session_id")
    val videoSessionId: String?,
    @Json(name = "video_auto_play_state")
    val videoAutoPlayState: String?,
    @Json(name = "font_size")
    val fontSize: Float? = null,
) : LogData(LogAction.ArticleImpression2)
