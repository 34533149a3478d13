/*
 * Records a notice click tagged LogAction.NoticeClick2, with noticeId mapped to the JSON key
 * notice_id and title and url allowed to be null.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeClick(
	@Json(name = "notice_id") val noticeId: Long,
	val location: String,
	val placement: Int,
	val title: String?,
	val url: String?,
) : LogData(LogAction.NoticeClick2)
