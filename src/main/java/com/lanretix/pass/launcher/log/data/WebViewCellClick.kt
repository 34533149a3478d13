/*
 * Holds a web view cell click log record: location and webviewcell_id are required, while
 * placement and url default to null.
 */
package com.lanretix.pass.launcher.log.data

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
    val url: String? = null,
) : LogData(LogAction.WebviewcellClick)
