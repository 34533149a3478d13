package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 表示イベントログのデータクラス
 * @param location 表示画面／画面名
 * @param sourceLocation 前画面名
 * @param url 表示したコンテンツのURL
 */
@JsonClass(generateAdapter = true)
data class View(
        val location: String,
        @Json(name = "source_location")
        val sourceLocation: String? = null,
        val url: String? = null,
) : LogData(LogAction.ViewAction)
