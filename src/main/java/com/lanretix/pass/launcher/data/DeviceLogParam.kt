package com.lanretix.pass.launcher.data

/**
 * Device log api 파라미터 모델
 *******************************************************************************/
data class DeviceLogParam(
    val os: String,
    val osVersion: String,
    val deviceName: String,
    val bundleIdentifier: String,
    val appVersion: String,
    val duId: String,
    val adId: String,
)
