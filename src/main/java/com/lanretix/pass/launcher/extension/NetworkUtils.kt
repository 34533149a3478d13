/*
 * Finds the capabilities of the active network and sorts them into Wi-Fi, cellular or no
 * connection. All three public checks read activeNetworkCapabilities and treat its null result as
 * offline. That result is null when no network is active or when the lookup throws. Wi-Fi is
 * tested before cellular, so a network that reports both transports counts as Wi-Fi.
 */
package com.lanretix.pass.launcher.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.lanretix.pass.launcher.entity.NetworkType

/**
 * Because every Exception is caught, a failed system service lookup or a denied permission looks
 * the same as being offline.
 */
private fun Context.activeNetworkCapabilities(): NetworkCapabilities? {
    return try {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork =
            connectivityManager.activeNetwork ?: return null // When network is not connecting
        connectivityManager.getNetworkCapabilities(activeNetwork)
    } catch (e: Exception) {
        null
    }
}

fun Context.getNetworkType(): NetworkType =
    when (val activeNetwork = activeNetworkCapabilities()) {
        null -> NetworkType.NoConnection
        else -> when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
            // Listed subtypes map to Cellular. An unlisted or null subtype also gives Cellular,
            // since a cellular transport is present.
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // Convert SubType to NetworkType
                when ((getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?.activeNetworkInfo?.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.Cellular
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.Cellular
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_IWLAN,
                    19 -> NetworkType.Cellular
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkType.Cellular
                    else -> NetworkType.Cellular
                }
            }
            else -> NetworkType.NoConnection
        }
    }

/**
 * Gives false for a network that is cellular only, and false when no network is active.
 */
fun Context.isWifiConnected(): Boolean {
    return activeNetworkCapabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}

/**
 * Unlike the Context extensions above, this takes the Context as a parameter, and true means a
 * Wi-Fi or cellular transport is present.
 */
fun isConnected(context: Context): Boolean {
    return context.activeNetworkCapabilities()?.run {
        // The infix `or` does not short-circuit, so both transports are queried, but the result is
        // the same as ||.
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) or
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    } ?: false
}
