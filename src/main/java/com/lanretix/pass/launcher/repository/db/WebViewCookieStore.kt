/*
 * Reads and writes cookies for a URL through the WebView CookieManager. getCookies splits the
 * cookie header string into a name-to-value map, and setCookies writes each map entry as its own
 * cookie.
 */
package com.lanretix.pass.launcher.repository.db

import android.webkit.CookieManager
import android.webkit.WebView
import com.lanretix.pass.launcher.repository.CookieRepository

class WebViewCookieStore : CookieRepository {

    override fun getCookies(url: String): Map<String, String>? {
        // Without a WebView package installed, returns null instead of calling CookieManager.
        if (WebView.getCurrentWebViewPackage() == null) {
            return null
        }
        val cookieString = CookieManager.getInstance().getCookie(url) ?: return null
        val cookiesMap = mutableMapOf<String, String>()
        cookieString.split(";").forEach { cookie ->
            val index = cookie.indexOf("=")
            // Pieces with no '=' are dropped. The value keeps any later '=', so "b=x=y" maps b to
            // "x=y". A repeated name keeps its last value.
            if (index != -1) {
                val key = cookie.substring(0, index).trim()
                val value = cookie.substring(index + 1)
                cookiesMap[key] = value
            }
        }
        return cookiesMap
    }

    override fun setCookies(url: String, valueMap: Map<String, String>) {
        valueMap.entries.forEach {
            // Each pair is sent as a bare name=value cookie, with no attributes added.
            val newCookie = "${it.key}=${it.value}"
            CookieManager.getInstance().setCookie(url, newCookie)
        }
    }

}
