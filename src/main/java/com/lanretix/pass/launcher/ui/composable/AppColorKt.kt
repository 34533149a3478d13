package com.lanretix.pass.launcher.ui.composable

import androidx.compose.ui.graphics.Color

/**
 * AppColor is Java, where a Color is its packed long; this gives Kotlin callers the Color.
 */
fun AppColor.getColor(isDarkTheme: Boolean): Color = Color(getColor_vNxB06k(isDarkTheme).toULong())
