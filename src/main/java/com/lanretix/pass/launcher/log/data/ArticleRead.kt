/*
 * Log entry data sent under LogAction.ArticleRead2 with five required fields. @JsonClass has Moshi
 * generate its adapter, and @Json maps four of the properties to snake_case keys.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRead(
    val location: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "scroll_length") val scrollLength: Int,
    @Json(name = "content_length") val contentLength: Int,
    @Json(name = "session_time") val sessionTime: Long,
) : LogData(LogAction.ArticleRead2)
