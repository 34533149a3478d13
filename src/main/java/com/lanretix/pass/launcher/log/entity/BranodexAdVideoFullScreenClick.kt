/*
 * A click log record on LogAction.Click2. Its generated Moshi adapter writes location and target,
 * plus the two nullable video fields under video_session_id and video_id.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BranodexAdVideoFullScreenClick(
    val location: String,
    val target: String,
    @Json(name = "video_session_id")
    val videoSessionId: String?,
    @Json(name = "video_id")
    val videoId: Long?
) : LogData(
    LogAction.Click2
)
