package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json

/**
 * WebBrowser セル
 */
data class WebViewCell(
    val id: Int,
    val title: String,
    @Json(name = "display_url")
    val displayUrl: String,
    @Json(name = "content_url")
    val contentUrl: String,
    @Json(name = "max_width")
    val maxWidth: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "tab_id")
    val tabId: Int,
    @Json(name = "position")
    val position: Int,
    @Json(name = "color_code")
    val colorCode: String,
    @Json(name = "color_code_for_dark_mode")
    val colorCodeForDarkMode: String
)
