/*
 * Holds the fields of a view log event for a point program article banner, tagged with
 * LogAction.ViewAction; only articleReadDays may be null, and its JSON keys are snake_case.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.LogAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointProgramArticleBannerView(
    val location: String,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "article_read_days")
    val articleReadDays: Int?,
    @Json(name = "source_location")
    val sourceLocation: String
) : LogData(LogAction.ViewAction) {
}
