/*
 * Holds a search impression log entry: required location and target, plus an optional session id,
 * Int-keyed history map and history count that default to null; it tags LogData with
 * LogAction.SearchImpression2.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchImpression(
    val location: String,
    val target: String,
    @Json(name = "search_session_id") val searchSessionId: String? = null,
    @Json(name = "search_history") val searchHistory: Map<Int, String>? = null,
    @Json(name = "search_history_num") val searchHistoryNum: Int? = null,
) : LogData(action = LogAction.SearchImpression2)
