/*
 * Declares a feature impression record with the same three required fields as FeatureClick, tagged
 * with LogAction.FeatureImpression2 for LogData.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureImpression(

    val location: String,
    val placement: Int,

    @Json(name = "feature_id") val featureId: Int

) : LogData(LogAction.FeatureImpression2)
