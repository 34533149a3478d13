/*
 * Pairs each autoplay setting with its logName string, and getEnum maps such a string back to the
 * setting.
 */
package com.lanretix.pass.launcher.entity

enum class VideoAutoPlaySettingType(val logName: String) {
    AUTO_PLAY_ALLOWED(logName = "auto_play_allowed"),
    AUTO_PLAY_WIFI(logName = "auto_play_wifi"),
    AUTO_PLAY_OFF(logName = "auto_play_off");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Auto_Play_Off" gives AUTO_PLAY_ALLOWED.
         */
        fun getEnum(logName: String): VideoAutoPlaySettingType =
            VideoAutoPlaySettingType.values().firstOrNull { it.logName == logName } ?: AUTO_PLAY_ALLOWED
    }
}
