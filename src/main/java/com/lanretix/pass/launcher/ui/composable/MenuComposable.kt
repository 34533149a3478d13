/*
 * Resolves AppColor constants against the system theme and draws a bottom button whose backgrounds
 * come from AppColor. BottomButton nests a Material Button inside a padded, full-width Box; the
 * Button fills that Box at the given height and holds a Text in the app font family.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

/**
 * The color of this constant for the current system theme.
 */
val AppColor.color: Color
    /**
     * The getter is composable because isSystemInDarkTheme reads the current configuration, so
     * color can be read only inside a composition.
     */
    @Composable
    get() = getColor(isSystemInDarkTheme())

/**
 * A full-width bottom button of a fixed height; enabled chooses the background and whether the
 * button takes taps.
 */
@Composable
fun BottomButton(
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    height: Dp,
    horizontalPadding: Dp,
    enabled: Boolean,
    cornerRadius: Dp,
    onClick: () -> Unit,
) {
    // The padding comes before fillMaxWidth, so the button spans the full width minus both
    // paddings.
    Box(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The enabled background always uses the light-theme variant, while the disabled
        // background follows the system theme.
        Button(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            shape = RoundedCornerShape(cornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColor.AU_ORANGE_MONO.getColor(false),
                disabledBackgroundColor = AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE.getColor(isSystemInDarkTheme())
            )
        ) {
            // The text color comes from the caller and stays the same when the button is disabled.
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}
