/*
 * Holds one reusable composable lambda that draws a large, bold, theme-colored text label inside a
 * row.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * The lambda has RowScope as its receiver, so it can only be used where a row scope is supplied,
 * such as a button's content slot, and it reads isSystemInDarkTheme on each composition so the
 * color follows the current theme.
 */
object PushRequestDialogComposables {
    // Label of the button that opens the notification settings
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "設定を変更する",
            color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}
