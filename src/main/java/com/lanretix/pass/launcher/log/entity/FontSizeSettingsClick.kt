/*
 * A click log record on LogAction.Click2 with location, target and an optional character size
 * label; create derives the label from a FontSizeSettingState.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FontSizeSettingsClick(
    val location: String,
    val target: String,
    @Json(name = "character_size_state")
    val characterSizeState: String?
) : LogData(
    LogAction.Click2
) {
    companion object {
        /**
         * Maps the state to a lowercase label, e.g. EXTRA_LARGE to extra_large, and null to null.
         * The when has no else, so a new enum constant won't compile until it gets a branch.
         */
        fun create(location: String, target: String, state: FontSizeSettingState? = null) =
            FontSizeSettingsClick(location, target, when (state) {
                null -> null
                FontSizeSettingState.SMALL -> "small"
                FontSizeSettingState.REGULAR -> "regular"
                FontSizeSettingState.LARGE -> "large"
                FontSizeSettingState.EXTRA_LARGE -> "extra_large"
            })
    }
}
