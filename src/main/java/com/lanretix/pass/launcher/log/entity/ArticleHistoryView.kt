package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 履歴一覧では [LogAction.ViewAction]
 */
@JsonClass(generateAdapter = true)
class ArticleHistoryView(
    val location: String,

    @Json(name = "history_number")
    // 履歴 number
    val historyNumber: Int
) : LogData(LogAction.ViewAction)
