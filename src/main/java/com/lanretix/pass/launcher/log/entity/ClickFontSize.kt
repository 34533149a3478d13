/*
 * Immutable log payload carrying location, target, character_size_state and article_id, serialized
 * by Moshi with snake_case keys and tagged LogAction.Click2.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickFontSize(
    val location: String,
    val target: String,
    @Json(name = "character_size_state") val characterSizeState: String,
    @Json(name = "article_id") val articleId: Long
) : LogData(LogAction.Click2)
