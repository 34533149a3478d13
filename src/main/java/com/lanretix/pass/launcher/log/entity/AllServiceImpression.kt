package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Impression log data for 全てのサービス
 *
 * @property location Location of the impression
 * @property target Impression target
 * @property placement Placement index
 * @property sectionIndex Section index
 */
@JsonClass(generateAdapter = true)
internal data class AllServiceImpression(
    val location: String,
    var target: String,
    val placement: Int,
    @Json(name = "section_index")
    val sectionIndex: Int? = null
) : LogData(action = LogAction.AllServiceImpression2)
