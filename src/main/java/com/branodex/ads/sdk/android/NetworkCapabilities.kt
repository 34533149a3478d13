/*
 * Reports the active network's transport as a NetworkType. It returns Unknown when
 * ACCESS_NETWORK_STATE is not granted or when no capabilities exist for the active network.
 */
package com.branodex.ads.sdk.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

class NetworkCapabilities(private val context: Context) {

    /**
     * Throws at construction if the context returns no ConnectivityManager.
     */
    private val cm = context.getSystemService(ConnectivityManager::class.java)!!

    fun connectedNetworkType(): NetworkType {
        val hasNetworkAccessPermission = context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
        if (!hasNetworkAccessPermission) return NetworkType.Unknown

        val nc = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.Unknown
        return when {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
            // Wifi.
            nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
            nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular
            else -> NetworkType.Others
        }
    }

    enum class NetworkType(val typeName: String) {
        Wifi("wifi"), Cellular("cellular"), Others("others"), Unknown(""),
    }
}
