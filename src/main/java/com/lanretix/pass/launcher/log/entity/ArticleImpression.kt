/*
 * Declares the log record sent with the ArticleImpression2 action, with JSON key names set by
 * @Json. pushNumber, searchType and fontSize default to null when they are left out, but
 * articleLogicType, although nullable, has no default and must be passed.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleImpression(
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

    @Json(name = "font_size")
    val fontSize: Float? = null,
) : LogData(action = LogAction.ArticleImpression2)
