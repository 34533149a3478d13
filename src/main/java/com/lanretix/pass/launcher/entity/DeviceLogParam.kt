package com.lanretix.pass.launcher.entity

/**
 * Device log.
 *
 * @property os OS.
 * @property osVersion OS version.
 * @property deviceName Device name.
 * @property bundleIdentifier Bundle identifier.
 * @property appVersion Application version.
 */
data class DeviceLogParam(

    val os: String,

    val osVersion: String,

    val deviceName: String,

    val bundleIdentifier: String,

    val appVersion: String,

    val duId: String

)
