package com.lanretix.pass.launcher.repository

import android.webkit.CookieManager
import android.webkit.WebView

interface CookieRepository {
    fun getCookies(url: String): Map<String, String>?

    fun setCookies(url: String, valueMap: Map<String, String>)
}
