/*
 * Holds one click log record that Moshi serializes with its generated adapter. location and target
 * are required, while name and seven Int? category flags default to null and use snake_case JSON
 * keys. The record reports LogAction.Click2 through LogData.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.LogAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestClick(
    val location: String,
    val target: String,
    val name: String? = null,
    @Json(name = "is_economy") val isEconomy: Int? = null,
    @Json(name = "is_domestic") val isDomestic: Int? = null,
    @Json(name = "is_international") val isInternational: Int? = null,
    @Json(name = "is_technology") val isTechnology: Int? = null,
    @Json(name = "is_entertainment") val isEntertainment: Int? = null,
    @Json(name = "is_sports") val isSports: Int? = null,
    @Json(name = "is_gourmet") val isGourmet: Int? = null,
) : LogData(
    action = LogAction.Click2
)
