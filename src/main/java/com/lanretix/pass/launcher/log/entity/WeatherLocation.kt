package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 位置情報パーミッションログのデータクラス
 * @param isPermitted アプリ全体の位置情報権限
 * @param cityCode 地域コード
 */
@JsonClass(generateAdapter = true)
data class WeatherLocation(
        @Json(name = "is_permitted")
        val isPermitted: Boolean,
        @Json(name = "city_code")
        val cityCode: Int?,
) : LogData(LogAction.Location2)
