/*
 * Declares the dashboard impression record for JSON, tagged with LogAction.DashboardImpression2
 * for LogData; service_condition may be absent and then defaults to null.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardImpression(

    val location: String,
    val placement: Int,

    @Json(name = "service_condition") val serviceCondition: String? = null

) : LogData(LogAction.DashboardImpression2)
