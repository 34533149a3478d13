/*
 * Immutable record of one app log event: the action name, user, device, app and session identity,
 * ad ids, A/B flags, and its action-specific LogData.
 */
package com.lanretix.pass.launcher.log

@Suppress("SpellCheckingInspection")
data class AppLogPayload(
    val action: String,
    val userId: Long,
    val timestamp: Long,
    val logId: String,
    val bundleIdentifier: String,
    val appVersion: String,
    val os: String,
    val osVersion: String,
    val deviceName: String,
    val duid: String,
    val network: String,
    val sessionId: String,
    val adId: String,
    val isAuidLogin: Boolean,
    val abFlags: Map<String, String>,
    val adjustDeviceId: String,
    val data: LogData
)
