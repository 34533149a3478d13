/*
 * Builds the light and dark Material palettes once from AppColor entries and picks one per
 * composition from the system dark setting. Only primary, secondary, their variants and background
 * come from AppColor.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColors(
    primary = AppColor.THEME_PRIMARY.getColor(isDarkTheme = false),
    primaryVariant = AppColor.THEME_PRIMARY_VARIANT.getColor(isDarkTheme = false),
    secondary = AppColor.THEME_SECONDARY.getColor(isDarkTheme = false),
    secondaryVariant = AppColor.THEME_SECONDARY_VARIANT.getColor(isDarkTheme = false),
    background = AppColor.MAIN_BACKGROUND.getColor(isDarkTheme = false),
    onPrimary = Color.Black,
    onSecondary = Color.Black
)

/**
 * onPrimary switches to white here, while onSecondary stays black in both palettes.
 */
private val DarkColors = darkColors(
    primary = AppColor.THEME_PRIMARY.getColor(isDarkTheme = true),
    primaryVariant = AppColor.THEME_PRIMARY_VARIANT.getColor(isDarkTheme = true),
    secondary = AppColor.THEME_SECONDARY.getColor(isDarkTheme = true),
    secondaryVariant = AppColor.THEME_SECONDARY_VARIANT.getColor(isDarkTheme = true),
    background = AppColor.MAIN_BACKGROUND.getColor(isDarkTheme = true),
    onPrimary = Color.White,
    onSecondary = Color.Black
)

/**
 * アプリ共通の Material テーマ。現在のダークテーマ設定に応じて [DarkColors] または [LightColors] を適用する。
 * 
 */
@Composable
fun CarrotTheme(
    content: @Composable () -> Unit
) {
    // isSystemInDarkTheme reads the current configuration, so a change in the system theme
    // recomposes this with the other palette.
    val colors = if (isSystemInDarkTheme()) {
        DarkColors
    } else {
        LightColors
    }
    MaterialTheme(
        colors = colors,
        content = content
    )
}
