/*
 * Declares a feature click record with three required fields, tagged with LogAction.FeatureClick2;
 * featureId maps to the JSON key feature_id.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureClick(

    val location: String,
    val placement: Int,

    @Json(name = "feature_id") val featureId: Int

) : LogData(LogAction.FeatureClick2)
