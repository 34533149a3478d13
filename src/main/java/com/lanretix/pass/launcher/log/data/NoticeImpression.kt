/*
 * Notice impression log entry tagged LogAction.NoticeImpression2; noticeId maps to the JSON key
 * notice_id, and only title and url may be null.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeImpression(
    @Json(name = "notice_id")
    val noticeId: Long,
    val location: String,
    val placement: Int,
    val title: String?,
    val url: String?,
) : LogData(LogAction.NoticeImpression2)
