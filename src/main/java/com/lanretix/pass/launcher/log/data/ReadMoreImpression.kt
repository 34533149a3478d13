/*
 * Impression log record for ReadMore, tagged with LogAction.ReadMoreImpression. The @Json names
 * give its snake_case keys, and only article_length may be null.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadMoreImpression(
    val location: String,
    @Json(name = "article_id") val articleId: Long,
    val target: String,
    @Json(name = "article_length") val articleLength: Int?
) : LogData(LogAction.ReadMoreImpression)
