/*
 * Draws a full-width rounded button pinned to the bottom of the space its parent gives it.
 * OrangeBottomButton picks the background color from its enabled flag. It then passes every style
 * value to the private BottomButtonLayout, which applies the outer padding, the bottom placement
 * and the text styling.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
private fun BottomButtonLayout(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    cornerRadius: Dp,
    marginBottom: Dp,
    textVerticalPadding: Dp,
    onClick: () -> Unit
) {
    // fillMaxHeight makes the Box as tall as its parent. The wrapContentHeight(Alignment.Bottom)
    // after it measures the content at its own height and places it at the bottom, so the button
    // hugs the bottom edge. The side and top margins are fixed at 16.dp, while the bottom margin
    // comes from marginBottom.
    Box(modifier = Modifier
        .padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = marginBottom
        )
        .fillMaxWidth()
        .fillMaxHeight()
        .wrapContentHeight(Alignment.Bottom), contentAlignment = Alignment.Center) {
        // The wrapper lambda calls onClick at click time. The button stays clickable whatever
        // isEnabled is, because that flag only changes the background color.
        Button(
            onClick = {
                onClick()
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(cornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor
            )
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(vertical = textVerticalPadding),
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}
@Composable
fun OrangeBottomButton(
    text: String,
    textColor: Color,
    fontSize: TextUnit = Dimens.fontMiddle,
    fontWeight: FontWeight = FontWeight.Normal,
    cornerRadius: Dp = 6.dp,
    marginBottom: Dp = 0.dp,
    isEnabled: Boolean,
    inActiveColor: Color = AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE.getColor(isSystemInDarkTheme()),
    textVerticalPadding: Dp = 6.dp,
    onClick: () -> Unit
) {
    // When enabled, the background is the orange color, resolved with getColor(false) so it
    // ignores the system dark theme. When disabled, it is inActiveColor, whose default does follow
    // isSystemInDarkTheme().
    val backgroundColor = if (isEnabled) {
        AppColor.AU_ORANGE_MONO.getColor(false)
    } else {
        inActiveColor
    }

    BottomButtonLayout(
        text = text,
        backgroundColor = backgroundColor,
        textColor = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        cornerRadius = cornerRadius,
        marginBottom = marginBottom,
        textVerticalPadding = textVerticalPadding,
        onClick = onClick,
    )
}
