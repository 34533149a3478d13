/*
 * Holds a LoadError log entry: a required location plus an optional response code and message,
 * mapped to snake_case JSON names by a Moshi adapter.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleReadError(
        val location: String,
        @Json(name = "response_code") val responseCode: Int?,
        @Json(name = "response_message") val responseMessage: String?,
) : LogData(LogAction.LoadError)
