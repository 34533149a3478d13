package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ログイベント（Backgroundイベント）
 */
@JsonClass(generateAdapter = true)
data class AppBackground(
    @param:Json(name = "session_time")
    val sessionTime: Long
) : LogData(LogAction.BackgroundAction)
