package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.EventType
import com.lanretix.pass.launcher.log.LogEvent
import com.squareup.moshi.JsonClass

/**
 * ログイベント（Foregroundイベント）
 */
@JsonClass(generateAdapter = true)
class AppForeground: LogEvent(EventType.AppForegroundType)
