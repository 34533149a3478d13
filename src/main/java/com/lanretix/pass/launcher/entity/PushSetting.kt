/*
 * Holds five optional push switches and formats them for logging. Each flag is nullable, so an
 * absent or null value stays distinct from false in the object, though the log string treats both
 * as off.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSetting(
    @Json(name = "morning_enable")
    val morningEnable: Boolean?,

    @Json(name = "noon_enable")
    val noonEnable: Boolean?,

    @Json(name = "evening_enable")
    val eveningEnable: Boolean?,

    @Json(name = "night_enable")
    val nightEnable: Boolean?,

    @Json(name = "breaking")
    val breaking: Boolean?
) {
    /**
     * Only true gives "on"; both null and false give "off".
     */
    private fun onOrOff(b: Boolean?): String {
        return if (b == true) "on" else "off"
    }

    /**
     * Uses push_ keys rather than the JSON names; with morningEnable true and the rest null the
     * result is {push_morning:on,push_noon:off,push_evening:off,push_night:off,breaking:off}.
     */
    fun toStringForLog(): String {
        return "{push_morning:${onOrOff(morningEnable)}" +
                ",push_noon:${onOrOff(noonEnable)}" +
                ",push_evening:${onOrOff(eveningEnable)}" +
                ",push_night:${onOrOff(nightEnable)}" +
                ",breaking:${onOrOff(breaking)}" +
                "}"
    }
}
