package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

/**
 * AppForeground log data
 */
@JsonClass(generateAdapter = true)
internal class AppForeground : LogData(action = LogAction.ForegroundAction)
