/*
 * Holds one notice click record, tagged with action NoticeClick2 through the LogData constructor.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeClick(
    @Json(name = "notice_id") val noticeId: Long, // お知らせID
    val location: String,       // 表示位置
    val placement: Int,         // 配置順
    val title: String?,          // タイトル
    val url: String?            // 遷移先
) : LogData(LogAction.NoticeClick2)
