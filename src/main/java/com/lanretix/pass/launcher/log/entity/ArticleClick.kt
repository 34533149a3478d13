/*
 * Holds one article click log record under LogAction.ArticleClick2. pushNumber and searchType
 * default to null, while articleLogicType is nullable but has no default, so callers must pass it.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ArticleClick(
    val location: String,
    val placement: Int,
    @Json(name = "layout_type")
    val layoutType: String,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "push_number")
    val pushNumber: Int? = null,
    @Json(name = "search_type")
    val searchType: String? = null,
    @Json(name = "article_logic_type")
    val articleLogicType: String?,
): LogData(LogAction.ArticleClick2)
