/*
 * Builds a click log record for a point program's status, reducing a PointProgram to its read-day
 * count and a status label.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.PointProgram
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.LogAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PointProgramStatusClick(
    val location: String,
    val target: String,
    @Json(name = "article_read_days")
    val articleReadDays: Int,
    @Json(name = "achievement_status")
    val achievementStatus: String
) : LogData(LogAction.Click2) {
    companion object {
        /**
         * @param pointProgram ポイント付与プログラム
         */
        fun create(location: String, target: String, pointProgram: PointProgram): PointProgramStatusClick {
            // The checks run in order, so an ended campaign reports campaign_finished whatever the
            // status, and a status other than UNACHIEVED reports after_lottery whatever the count.
            val achievementStatus =
                if (!pointProgram.isCampaignPeriod) {
                    "campaign_finished"
                } else if (pointProgram.status != PointProgram.Status.UNACHIEVED) {
                    "after_lottery"
                } else {
                    // Only an unachieved program within its campaign period is graded by count: 9
                    // or 7 gives seven_days_achieve, 3 gives less_than_seven_days, and 0 or below
                    // gives zero_days.
                    when {
                        pointProgram.readDaysCount >= 7 -> "seven_days_achieve"
                        pointProgram.readDaysCount >= 1 -> "less_than_seven_days"
                        else -> "zero_days"
                    }
                }
            return PointProgramStatusClick(
                location = location,
                target = target,
                articleReadDays = pointProgram.readDaysCount,
                achievementStatus = achievementStatus
            )
        }

    }
}
