package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param location フロアロケーション
 * @param scrollLength スクロール量
 * @param sessionTime 表示してからの経過時間
 */
@JsonClass(generateAdapter = true)
data class TabRead(
    val location: String,
    @Json(name = "scroll_length") val scrollLength: Int,
    @Json(name = "session_time") val sessionTime: Long
) : LogData(LogAction.TabRead2)
