package com.lanretix.pass.launcher.ui.composable

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text sizes of list rows.
 */
object AppTextSize {
    val listRowText: TextUnit = 15.sp
}
