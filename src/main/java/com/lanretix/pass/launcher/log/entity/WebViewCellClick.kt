/*
 * Log payload for a web view cell click, sent under the WebviewcellClick action; placement and url
 * default to null when absent from the JSON.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewCellClick(
    val location: String,
    val placement: Int? = null,
    @Json(name = "webviewcell_id")
    val webViewCellId: Int,
    val url: String? = null
) : LogData(LogAction.WebviewcellClick)
