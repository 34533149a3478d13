/*
 * Holds one click log record with a nullable article_read_days that has no default, and four
 * required values, location, target, article_id and source_location. Moshi serializes it under
 * snake_case keys, and it reports LogAction.Click2 through LogData.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.LogAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointProgramArticleBannerClick(
    val location: String,
    val target: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "article_read_days") val articleReadDays: Int?,
    @Json(name = "source_location") val sourceLocation: String
) : LogData(
    action = LogAction.Click2
)
