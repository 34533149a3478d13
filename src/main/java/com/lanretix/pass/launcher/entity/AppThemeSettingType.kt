/*
 * Theme choices keyed by a target string that fromTarget maps back to its constant.
 */
package com.lanretix.pass.launcher.entity

enum class AppThemeSettingType(val target: String) {
    DEFAULT("os_system_setting_button"),
    LIGHT("light_theme_button"),
    DARK("dark_theme_button");

    companion object {
        fun fromTarget(target: String?): AppThemeSettingType {
            // Every target is non-null, so both null and unmatched input fall back to DEFAULT.
            return values().find { it.target == target } ?: DEFAULT
        }
    }
}
