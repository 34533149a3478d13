/*
 * Ad video auto-play settings, each with a logName that getEnum maps back to its constant.
 */
package com.lanretix.pass.launcher.entity

enum class AdVideoAutoPlaySettingType(
    val logName: String
) {
    AUTO_PLAY_ALLOWED("ad_auto_play_allowed"),
    AUTO_PLAY_WIFI("ad_auto_play_wifi"),
    AUTO_PLAY_OFF("ad_auto_play_off");

    companion object {
        fun getEnum(logName: String): AdVideoAutoPlaySettingType {
            // An unknown string such as "ad_auto_play_x" returns AUTO_PLAY_ALLOWED.
            return values().find { it.logName == logName } ?: AUTO_PLAY_ALLOWED
        }
    }
}
