package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Feature entrance impression.
 *
 * @property location Location of the entrance.
 * @property placement Placement of the entrance.
 * @property featureId ID of the feature which was viewing.
 */
@JsonClass(generateAdapter = true)
data class FeatureImpression(
  val location: String,
  val placement: Int,
  @Json(name = "feature_id")
  val featureId: Int,
) : LogData(LogAction.FeatureImpression2)
