/*
 * Describes a search click log event, sent with LogAction.SearchClick2; only location and target
 * are required.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field but location and target defaults to null, so callers set only the ones that apply.
 */
@JsonClass(generateAdapter = true)
data class SearchClick(
    val location: String,
    val target: String,
    @Json(name = "search_word")
    val searchWord: String? = null,
    @Json(name = "delete_word")
    val deleteWord: String? = null,
    @Json(name = "search_session_id")
    val searchSessionId: String? = null,
    @Json(name = "search_history")
    val searchHistory: Map<Int, String>? = null,
    @Json(name = "search_history_num")
    val searchHistoryNum: Int? = null,
    @Json(name = "history_placement")
    val historyPlacement: Int? = null,
) : LogData(LogAction.SearchClick2)
