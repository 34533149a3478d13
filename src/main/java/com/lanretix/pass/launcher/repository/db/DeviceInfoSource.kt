/*
 * Answers device-state queries for the repository by reading the given Context: the system font
 * scale, the night-mode bits of the current configuration, the active network's transports, and
 * the clipboard. Every property is read again on each access and not cached. Lookup failures
 * become null or false instead of being thrown.
 */
package com.lanretix.pass.launcher.repository.db

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.lanretix.pass.launcher.extension.getNetworkType
import com.lanretix.pass.launcher.repository.DeviceInfoRepository

class DeviceInfoSource(private val context: Context) : DeviceInfoRepository {
    /**
     * Returns the active NetworkCapabilities or null if the user is offline.
     */
    private fun getActiveNetworkCapabilities(context: Context): NetworkCapabilities? {
        // Any exception from the connectivity lookup is swallowed and reported as null, so callers
        // treat it the same as being offline.
        return try {
            val connectivity =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, this returns null without asking for capabilities.
            val activeNetwork = connectivity.activeNetwork ?: return null
            connectivity.getNetworkCapabilities(activeNetwork)
        } catch (e: Exception) {
            null
        }
    }

    override val fontScale: Float?
        get() = try {
            Settings.System.getFloat(
                context.contentResolver,
                Settings.System.FONT_SCALE
            )
        } catch (ignore: Settings.SettingNotFoundException) {
            // A missing font-scale setting yields null, leaving the caller to choose a default.
            null
        }

    override fun copyToClipboard(label: String, text: String) {
        // Because of the safe cast, a missing clipboard service turns the copy into a silent
        // no-op.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(
            ClipData.newPlainText(
                label,
                text
            )
        )
    }

    override val isDarkMode: Boolean
        get() {
            // Masking keeps only the night bits, so other uiMode flags, such as the UI type,
            // cannot change the result.
            val checker =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            return when (checker) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    false
                }
                else ->
                    // Any other uiMode value is treated as not dark.
                    false
            }
        }

    override val hasNetworkConnection: Boolean
        get() {
            val networkCap = getActiveNetworkCapabilities(context)
            // Only Wi-Fi or cellular transports count as connected. A network that reports
            // neither, such as Ethernet only, gives false.
            return when {
                (networkCap == null) -> false // Not connected to internet
                networkCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true // Connected via Wifi
                networkCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true // Connected via mobile network
                else -> false
            }
        }

    /**
     * Returns the value of the Context's getNetworkType() result, read again on every access.
     */
    override val advertisingId: String
        get() = context.getNetworkType().value
}
