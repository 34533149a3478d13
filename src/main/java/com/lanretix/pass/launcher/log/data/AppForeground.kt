package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

/**
 * ログイベント（Foregroundイベント）
 */
@JsonClass(generateAdapter = true)
class AppForeground: LogData(LogAction.ForegroundAction)
