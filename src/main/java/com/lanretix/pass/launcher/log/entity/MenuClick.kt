/*
 * Holds one menu click record, tagged with action MenuClick2 through the LogData constructor.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, and the property names serve as the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class MenuClick(
    val location: String,       // 遷移元画面名称
    val placement: Int,         // 配置順
    val target: String          // 遷移先
) : LogData(LogAction.MenuClick2)
