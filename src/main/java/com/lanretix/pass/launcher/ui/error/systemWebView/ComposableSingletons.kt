/*
 * Defines two composable lambdas that draw the dialog's button labels, each a single bold 14sp
 * Text in the app font. Because they are object fields, each lambda is created once and reused.
 */
package com.lanretix.pass.launcher.ui.error.systemWebView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppFontFamily

/**
 * Button contents of the system WebView error dialog.
 */
object ComposableSingletons {
    /**
     * Label for the close-app button. The RowScope receiver lets it be passed directly as a row
     * content slot.
     */
    val lambda1: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "アプリを閉じる",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }

    /**
     * Label for the button that leads to Google Play, styled the same as lambda1.
     */
    val lambda2: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Google Play へ",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}
