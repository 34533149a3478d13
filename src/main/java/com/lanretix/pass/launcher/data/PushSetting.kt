package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json

/**
 * プッシュ通知の設定
 */
data class PushSetting(
    /** 通知時間帯(朝) */
    @Json(name = "morning_enable")
    val morningEnable: Boolean?,
    /** 通知時間帯(昼) */
    @Json(name = "noon_enable")
    val noonEnable: Boolean?,
    /** 通知時間帯(夕方) */
    @Json(name = "evening_enable")
    val eveningEnable: Boolean?,
    /** 通知時間帯(夜) */
    @Json(name = "night_enable")
    val nightEnable: Boolean?,
    /** 速報ON/OFF */
    val breaking: Boolean?
) {
    /** trueならon, それ以外ならoffを返す */
    private fun onOrOff(b: Boolean?) = if (b == true) "on" else "off"

    /** ログに出力する際用の文字列を生成する */
    fun toStringForLog() = "{push_morning:${onOrOff(morningEnable)}," +
            "push_noon:${onOrOff(noonEnable)}," +
            "push_evening:${onOrOff(eveningEnable)}," +
            "push_night:${onOrOff(nightEnable)}," +
            "breaking:${onOrOff(breaking)}}"
}
