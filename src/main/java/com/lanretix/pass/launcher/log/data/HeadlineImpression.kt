/*
 * Holds the fields of a headline impression log entry, tagged with LogAction.ArticleImpression2
 * through LogData; @Json maps camelCase properties to snake_case keys.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the three defaulted headline properties may be absent when constructing; articleLogicType
 * and headlineTitle are nullable but have no default.
 */
@JsonClass(generateAdapter = true)
data class HeadlineImpression(
    val location: String,
    val placement: Int,
    @Json(name = "layout_type") val layoutType: String,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "article_logic_type") val articleLogicType: String?,
    @Json(name = "headline_placement") val headlinePlacement: Int? = null,
    @Json(name = "headline_timestamp") val headlineTimestamp: String? = null,
    @Json(name = "headline_label") val headlineLabel: String? = null,
    @Json(name = "headline_title") val headlineTitle: String?,
) : LogData(LogAction.ArticleImpression2)
