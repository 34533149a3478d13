/*
 * Device facts read as properties (font scale, dark mode, network, advertising id), plus a
 * clipboard copy.
 */
package com.lanretix.pass.launcher.repository

interface DeviceInfoRepository {
    val fontScale: Float?

    fun copyToClipboard(label: String, text: String)

    val isDarkMode: Boolean

    val hasNetworkConnection: Boolean

    val advertisingId: String
}
