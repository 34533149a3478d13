/*
 * Describes one web-view cell as Moshi reads it from JSON, mapping snake_case keys to properties.
 * None of the ten properties has a default or is nullable.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi for a companion adapter class rather than reflection to convert this type.
 */
@JsonClass(generateAdapter = true)
data class WebViewCell(
    val id: Int,
    val title: String,
    @Json(name = "display_url") val displayUrl: String,
    @Json(name = "content_url") val contentUrl: String,
    @Json(name = "max_width") val maxWidth: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "tab_id") val tabId: Int,
    @Json(name = "position") val position: Int,
    @Json(name = "color_code") val colorCode: String,
    @Json(name = "color_code_for_dark_mode") val colorCodeForDarkMode: String,
)
