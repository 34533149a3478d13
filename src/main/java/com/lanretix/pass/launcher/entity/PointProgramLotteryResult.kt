/*
 * Lottery status and view end time read by Moshi; Serializable, as Date also is.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Date

data class PointProgramLotteryResult(
    val status: PointProgram.Status,
    @Json(name = "view_end_at")
    val viewEndAt: Date,
): Serializable
