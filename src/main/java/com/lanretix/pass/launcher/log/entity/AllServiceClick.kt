/*
 * Log record sent under LogAction.AllServiceClick2 with location, target and placement; target
 * stays mutable and section_index defaults to null.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllServiceClick(
    val location: String,
    var target: String,
    val placement: Int,
    @Json(name = "section_index") val sectionIndex: Int? = null,
) : LogData(LogAction.AllServiceClick2)
