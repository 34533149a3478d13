/*
 * Log payload with the same four fields, key names and LogAction.Click2 tag as ClickFontSize, kept
 * as a separate type so Moshi serializes it through its own adapter.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickFontSizeButton(
    val location: String,
    val target: String,
    @Json(name = "character_size_state") val characterSizeState: String,
    @Json(name = "article_id") val articleId: Long
) : LogData(LogAction.Click2)
