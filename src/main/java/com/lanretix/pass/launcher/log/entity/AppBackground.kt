package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * AppBackground log data
 *
 * @property sessionTime Session time
 */
@JsonClass(generateAdapter = true)
internal data class AppBackground (
    @Json(name = "session_time")
    val sessionTime: Long
) : LogData(action = LogAction.BackgroundAction)
