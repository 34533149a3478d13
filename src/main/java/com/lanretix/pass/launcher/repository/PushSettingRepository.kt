package com.lanretix.pass.launcher.repository

interface PushSettingRepository {
    fun clearNotifications()

    fun getPushSetting(): DevicePushSetting

    /** Creates the push notification channels (one per PushPayload channel type). */
    fun enableDebugMode()
}

/**
 * What the device allows: notifications as a whole, and each push channel (null when the channel
 * does not exist on the device).
 */
data class DevicePushSetting(
    val isAllEnable: Boolean,
    val isMorningEnable: Boolean?,
    val isNoonEnable: Boolean?,
    val isEveningEnable: Boolean?,
    val isNightEnable: Boolean?,
    val isBreakingEnable: Boolean?,
)
