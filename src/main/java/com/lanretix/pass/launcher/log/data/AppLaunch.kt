package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ログイベント（アプリ起動）
 */
@JsonClass(generateAdapter = true)
data class AppLaunch(
    /** 起動時間 */
    @Json(name = "launch_time")
    val launchTime: Double,
    /** 起動時に指定された Deep Link */
    @Json(name = "deeplink")
    val deepLink: String?,
    /** プッシュ通知からの起動フラグ */
    @Json(name = "is_push")
    val isPush: Boolean,
    /** 都市名 */
    val city: String?
) : LogData(LogAction.LaunchAction)
