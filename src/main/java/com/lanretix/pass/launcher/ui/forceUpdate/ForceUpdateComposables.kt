/*
 * Holds the shared label for the update button, which ForceUpdate passes as the button content.
 */
package com.lanretix.pass.launcher.ui.forceUpdate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import androidx.compose.ui.unit.sp

object ForceUpdateComposables {

    /**
     * Typed as a RowScope receiver lambda so it fits the content slot of OutlinedButton directly;
     * the label text is hard-coded rather than read from string resources.
     */
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "アップデートする",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
