/*
 * Holds one app launch log record (time, optional deep link, push flag, optional city) under
 * LogAction.LaunchAction, with snake_case JSON keys mapped per field.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AppLaunch(
    @Json(name = "launch_time")
    val launchTime: Double,
    @Json(name = "deeplink")
    val deepLink: String?,
    @Json(name = "is_push")
    val isPush: Boolean,
    val city: String?,
): LogData(LogAction.LaunchAction)
