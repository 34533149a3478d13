package com.lanretix.pass.launcher.repository

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.lanretix.pass.launcher.extension.getNetworkType

interface DeviceInfoRepository {
    val fontScale: Float?

    fun copyToClipboard(label: String, text: String)

    val isDarkMode: Boolean

    val hasNetworkConnection: Boolean

    val advertisingId: String
}
