/*
 * Records a menu impression's location, placement and target, tagged with
 * LogAction.MenuImpression2 through LogData, with a Moshi-generated adapter.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuImpression(
        val location: String,
        val placement: Int,
        val target: String,
) : LogData(LogAction.MenuImpression2)
