/*
 * Builds a view log record for a point program's status, carrying the read-day count and a status
 * label.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.PointProgram
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.LogAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PointProgramStatusView(
    val location: String,
    @Json(name = "article_read_days")
    val articleReadDays: Int,
    @Json(name = "achievement_status")
    val achievementStatus: String
) : LogData(LogAction.ViewAction) {
    companion object {
        /**
         * @param pointProgram ポイント付与プログラム
         */
        fun create(location: String, pointProgram: PointProgram): PointProgramStatusView {
            // This is the same mapping as PointProgramStatusClick.create, held as a separate copy.
            // It gives campaign_finished outside the campaign period and after_lottery for any
            // status other than UNACHIEVED. Otherwise it picks a label by count.
            val achievementStatus =
                if (!pointProgram.isCampaignPeriod) {
                    "campaign_finished"
                } else if (pointProgram.status != PointProgram.Status.UNACHIEVED) {
                    "after_lottery"
                } else {
                    // For example, a count of 7 or more gives seven_days_achieve, 1 to 6 gives
                    // less_than_seven_days, and 0 gives zero_days.
                    when {
                        pointProgram.readDaysCount >= 7 -> "seven_days_achieve"
                        pointProgram.readDaysCount >= 1 -> "less_than_seven_days"
                        else -> "zero_days"
                    }
                }
            return PointProgramStatusView(
                location = location,
                articleReadDays = pointProgram.readDaysCount,
                achievementStatus = achievementStatus
            )
        }
    }
}
