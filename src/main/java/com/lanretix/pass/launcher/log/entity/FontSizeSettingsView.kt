/*
 * A view log record on LogAction.ViewAction with a location and a required character size label,
 * derived from a FontSizeSettingState by create.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FontSizeSettingsView(
    val location: String,
    @Json(name = "character_size_state")
    val characterSizeState: String
) : LogData(
    LogAction.ViewAction
) {
    companion object {
        fun create(location: String, fontSizeSettingState: FontSizeSettingState): FontSizeSettingsView {
            // Uses the same labels as FontSizeSettingsClick.create, e.g. SMALL gives small. Here
            // the state is required, so the label is never null, and a new enum constant needs a
            // branch to compile.
            val description = when (fontSizeSettingState) {
                FontSizeSettingState.SMALL -> "small"
                FontSizeSettingState.REGULAR -> "regular"
                FontSizeSettingState.LARGE -> "large"
                FontSizeSettingState.EXTRA_LARGE -> "extra_large"
            }
            return FontSizeSettingsView(location, description)
        }
    }
}
