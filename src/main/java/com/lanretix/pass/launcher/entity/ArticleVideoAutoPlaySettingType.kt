/*
 * Lists the video autoplay choices; getEnum turns a stored logName string back into a constant.
 */
package com.lanretix.pass.launcher.entity

/**
 * 記事の動画自動再生設定
 * @param logName ログ用の名前
 */
enum class ArticleVideoAutoPlaySettingType(val logName: String) {
    AUTO_PLAY_ALLOWED("auto_play_allowed"),
    AUTO_PLAY_WIFI("auto_play_wifi"),
    AUTO_PLAY_OFF("auto_play_off");

    companion object {
        fun getEnum(logName: String?): ArticleVideoAutoPlaySettingType {
            // Any unmatched or null logName falls back to AUTO_PLAY_ALLOWED, so getEnum("x") and
            // getEnum(null) both return it.
            return values().firstOrNull { it.logName == logName } ?: AUTO_PLAY_ALLOWED
        }
    }
}
