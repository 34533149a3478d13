package com.lanretix.pass.launcher.ui.composable

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.lanretix.pass.launcher.R

/**
 * The app's font: regular and bold faces from res/font.
 */
object AppFontFamily {
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.din_next_lt_pro_regular, FontWeight.Normal),
        Font(R.font.din_next_lt_pro_bold, FontWeight.Bold)
    )
}
