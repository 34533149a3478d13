/*
 * Records a RecommendFlexibleUpdateView event under LogAction.ViewAction, carrying only the
 * location and the Wi-Fi state as an integer flag under the key is_wifi.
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
class RecommendFlexibleUpdateView(
    val location: String,
    @Json(name = "is_wifi") val isWifi: Int
) : LogData(LogAction.ViewAction) {

    companion object {
        /**
         * Reads location.logLocation and checks Wi-Fi at call time; isWifi is 1 when connected,
         * otherwise 0.
         */
        fun create(context: Context, location: Location) = RecommendFlexibleUpdateView(
            location = location.logLocation,
            isWifi = if (context.isWifiConnected()) 1 else 0
        )
    }
}
