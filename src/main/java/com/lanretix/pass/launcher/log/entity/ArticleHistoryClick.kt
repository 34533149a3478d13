/*
 * Holds one history article click log record under LogAction.Click2. location, target and
 * historyNumber are required, while articleId and placement default to null when omitted.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ArticleHistoryClick(
    val location: String,
    val target: String,
    @Json(name = "history_number")
    val historyNumber: Int,
    @Json(name = "article_id")
    val articleId: Long? = null,
    val placement: Int? = null,
): LogData(LogAction.Click2)
