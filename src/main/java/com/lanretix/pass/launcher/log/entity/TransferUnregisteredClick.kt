/*
 * Records a click log entry under LogAction.Click2 carrying a location string, a target and an
 * optional is_show_again flag stored as an integer.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferUnregisteredClick(
    val location: String,
    val target: String,
    @Json(name = "is_show_again") val isShowAgain: Int?
) : LogData(LogAction.Click2) {

    companion object {
        /**
         * Builds the entry from a Location through its logLocation, and maps remindLater true to
         * 1, false to 0 and null to null.
         */
        fun create(location: Location, target: String, remindLater: Boolean?): TransferUnregisteredClick {
            return TransferUnregisteredClick(
                location = location.logLocation,
                target = target,
                isShowAgain = when (remindLater) {
                    true -> 1
                    false -> 0
                    else -> null
                },
            )
        }
    }
}
