package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ダッシュボードのウィジェットのクリックを記録するログデータ
 *
 * @param location 画面
 * @param placement 配置場所
 * @param target ウィジェットの種類
 * @param serviceCondition サービスの状態
 */
@JsonClass(generateAdapter = true)
data class DashboardClick(
    val location: String,
    val placement: Int,
    val target: String,
    @Json(name = "service_condition") val serviceCondition: String? = null
) : LogData(LogAction.DashboardClick2)
