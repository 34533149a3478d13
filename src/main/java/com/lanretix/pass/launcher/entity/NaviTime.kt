/*
 * Wraps a nullable list of train status codes.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NaviTime (
    val status: List<TrainStatusCode>?,
) {
    /**
     * Null when status is null, and false for an empty list.
     */
    val hasNotice: Boolean? = status?.any { it.trainStatus == TrainStatus.NOTICE }
}
