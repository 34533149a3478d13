/*
 * Holds one read-more click event, logged under LogAction.ReadMoreClick, whose article fields
 * Moshi maps to the keys article_id and article_length.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only articleLength may be null; the other three values must be present.
 */
@JsonClass(generateAdapter = true)
data class ReadMoreClick(
    val location: String,
    @Json(name = "article_id") val articleId: Long,
    val target: String,
    @Json(name = "article_length") val articleLength: Int?
) : LogData(LogAction.ReadMoreClick)
