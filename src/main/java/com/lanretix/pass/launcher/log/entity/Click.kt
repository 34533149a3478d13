package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Click ログクラス
 *
 * クリック時のログクラス
 *
 * @param location ログの出力元の画面を表す文字列
 * @param target クリック対象
 */
@JsonClass(generateAdapter = true)
data class Click(
    val location: String,
    val target: String,
    @Json(name = "source_location") val sourceLocation: String? = null,
    @Json(name = "before_settings") val beforeSettings: String? = null,
    @Json(name = "after_settings") val afterSettings: String? = null
) : LogData(LogAction.Click2)
