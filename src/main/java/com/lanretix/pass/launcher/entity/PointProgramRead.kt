/*
 * Moshi reads only the read-days count from read_days_count.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json

data class PointProgramRead(
    @Json(name = "read_days_count")
    val readDaysCount: Int
)
