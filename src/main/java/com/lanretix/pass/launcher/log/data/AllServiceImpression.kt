/*
 * Holds one all-service impression log record, tagged with LogAction.AllServiceImpression2, where
 * sectionIndex maps to the JSON key section_index.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllServiceImpression(

    val location: String,

    var target: String,

    val placement: Int,

    @Json(name = "section_index") val sectionIndex: Int,
):
    LogData(LogAction.AllServiceImpression2)
