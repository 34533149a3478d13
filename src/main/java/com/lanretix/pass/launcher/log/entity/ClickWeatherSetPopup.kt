package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 天気の設定ポップアップでの選択を記録するログデータ
 *
 * @param location 画面
 * @param target 選択した項目
 * @param settingRegion 設定する地方
 * @param settingPrefecture 設定する都道府県
 * @param settingCity 設定する市区町村
 */
@JsonClass(generateAdapter = true)
data class ClickWeatherSetPopup(
    val location: String,
    val target: String,
    @Json(name = "setting_region") val settingRegion: String? = null,
    @Json(name = "setting_prefecture") val settingPrefecture: String? = null,
    @Json(name = "setting_city") val settingCity: String? = null
) : LogData(LogAction.Click2)
