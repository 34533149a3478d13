/*
 * Builds the content of a login button for use inside a Row: a vector icon with an 8 dp gap before
 * bold, extra-large text, both tinted by AppColor.MENU_LOGIN_BUTTON_TEXT for the current dark or
 * light system theme. getComposable hands out whatever lambda the field currently holds.
 */
package com.lanretix.pass.launcher.ui.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

/**
 * As an object, the lambda is created once and shared by every caller.
 */
object MenuListSingletons {
    @JvmField
    var `lambda-1`: @Composable RowScope.() -> Unit = {
        val icon = ImageVector.vectorResource(id = R.drawable.login_icon)
        val buttonColor = AppColor.MENU_LOGIN_BUTTON_TEXT
        val contentColor = buttonColor.getColor(isSystemInDarkTheme())
        Icon(
            imageVector = icon,
            contentDescription = "",
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 8.dp)
                .wrapContentSize(),
            tint = contentColor
        )
        Text(
            text = "au ID\u3067\u30ed\u30b0\u30a4\u30f3",
            color = buttonColor.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontExtraLarge,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Retrieves the content of the login button in the menu list.
     *
     * @return A Composable function with RowScope as receiver.
     */
    fun getComposable(): @Composable RowScope.() -> Unit {
        // Returns the same instance on every call unless the field was reassigned.
        return `lambda-1`
    }
}
