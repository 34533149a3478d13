/*
 * Holds one mission as read from JSON, keeping mission_type and status as raw strings. The enum
 * views are found by matching those strings against each enum's key.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mission (
    @Json(name = "id")
    val id: Int,

    @Json(name = "day_order")
    val dayOrder: Int,

    @Json(name = "mission_type")
    val missionTypeStr: String,

    @Json(name = "achievement_criteria")
    val achievementCriteria: String,

    @Json(name = "point")
    val point: Int,

    @Json(name = "status")
    var statusStr: String
) {
    /**
     * Computed once on first read, and null when no MissionType key equals missionTypeStr.
     */
    val missionType: MissionType? by lazy {
        MissionType.values().find { it.key == missionTypeStr }
    }

    // Always derived from statusStr; setting it rewrites statusStr with the status key
    var missionStatus: MissionStatus? = null
        get() = MissionStatus.values().find { it.key == statusStr }
        set(value) {
            field = value
            statusStr = value?.key ?: ""
        }

    /**
     * True from 20 points up, so a point of 20 gives true and 19 gives false.
     */
    val isHighlightedPoint: Boolean
        get() = point >= 20
}
