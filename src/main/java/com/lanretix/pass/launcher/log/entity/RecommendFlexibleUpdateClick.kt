/*
 * Records a RecommendFlexibleUpdateClick event under LogAction.Click2, storing the Wi-Fi state as
 * the integer isWifi under the key is_wifi.
 */
package com.lanretix.pass.launcher.log.entity

import android.content.Context
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.isWifiConnected
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecommendFlexibleUpdateClick(
    val location: String,
    val target: String,
    @Json(name = "is_wifi") val isWifi: Int
) : LogData(LogAction.Click2) {

    companion object {
        /**
         * Builds the event from app state. location becomes location.logLocation, target is
         * contentItem, and isWifi is 1 when context.isWifiConnected() is true at call time, else
         * 0.
         */
        fun create(
            context: Context,
            location: Location,
            contentItem: String,
        ) = RecommendFlexibleUpdateClick(
            location = location.logLocation,
            target = contentItem,
            isWifi = if (context.isWifiConnected()) 1 else 0
        )
    }
}
