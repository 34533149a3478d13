/*
 * Read-more click log entry tagged LogAction.ReadMoreClick; articleId and articleLength use the
 * JSON keys article_id and article_length, and only articleLength may be null.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadMoreClick(
    val location: String,
    @Json(name = "article_id")
    val articleId: Long,
    val target: String,
    @Json(name = "article_length")
    val articleLength: Int?,
) : LogData(LogAction.ReadMoreClick)
