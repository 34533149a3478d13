/*
 * Defines three video auto-play options, each with a fixed lowercase logName string.
 */
package com.lanretix.pass.launcher.entity

enum class VideoAutoPlaySetting(val logName: String) {
    AUTO_PLAY_ALLOWED("auto_play_allowed"),
    AUTO_PLAY_WIFI("auto_play_wifi"),
    AUTO_PLAY_OFF("auto_play_off")
}
