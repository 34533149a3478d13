/*
 * Sets WebView dark rendering by API level. On API 33+ where algorithmic darkening is supported,
 * it turns that darkening off. On API 29+ otherwise, it sets force dark from the flag, using only
 * the page's own dark theme.
 */
package com.lanretix.pass.launcher.extension

import android.os.Build
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun  WebSettings.applyForceDark(forceDark: Boolean){
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(this, false)
        }
        // Also reached on API 33+ when algorithmic darkening is unsupported. Below API 29 nothing
        // changes.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(this, if (forceDark) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
            }
            // Each feature is checked on its own, so either one can be applied without the other.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(this, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
            }
        }
    }
}
