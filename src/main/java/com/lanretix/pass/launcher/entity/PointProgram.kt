/*
 * Holds a point program's state, read by Moshi from snake_case JSON, plus derived flags. Entry
 * status merges the server flag with a process-wide flag that onEntered sets, so a local entry
 * counts before the next fetch.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import java.util.Date

data class PointProgram(
    @Json(name = "is_entry_period")
    val isEntryPeriod: Boolean,
    @Json(name = "is_campaign_period")
    val isCampaignPeriod: Boolean,
    @Json(name = "read_days_count")
    val readDaysCount: Int,
    @Json(name = "lottery_read_days_count")
    val lotteryReadDaysCount: Int,
    val status: Status,
    @Json(name = "has_entered")
    private val hasEntered: Boolean,
    @Json(name = "has_read_today")
    val hasReadToday: Boolean,
    @Json(name = "remaining_days")
    val remainingDays: Int,
    @Json(name = "campaign_end_at")
    val campaignEndAt: Date,
    @Json(name = "entry_end_at")
    val entryEndAt: Date,
    @Json(name = "view_end_at")
    val viewEndAt: Date,
) {
    enum class Status {
        @Json(name = "unachieved")
        UNACHIEVED,
        @Json(name = "win")
        WIN,
        @Json(name = "lose")
        LOSE,
    }

    /**
     * True once the server reports an entry or onEntered has run in this process.
     */
    val isAlreadyEntered: Boolean get() = hasEntered || PointProgramTemporaryData.hasEntered

    companion object {
        fun onEntered() {
            PointProgramTemporaryData.hasEntered = true
        }
    }

    /**
     * WIN and LOSE both count as drawn.
     */
    val isAlreadyLottery: Boolean get() = status != Status.UNACHIEVED

    /**
     * Checks against the current time on every read, so one instance can flip from true to false.
     */
    val isEntryViewPeriod: Boolean get() = entryEndAt.after(Date())
}
