/*
 * Log entry data sent under LogAction.ArticleImpression2. Moshi generates its adapter, and @Json
 * supplies the snake_case keys.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * articleLogicType is nullable but has no default, so pushNumber is the only argument a
 * constructor call may omit.
 */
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

    @Json(name = "article_logic_type")
    val articleLogicType: String?,
) : LogData(LogAction.ArticleImpression2)
