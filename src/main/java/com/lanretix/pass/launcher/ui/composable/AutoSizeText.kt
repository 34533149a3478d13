package com.lanretix.pass.launcher.ui.composable

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * One line of text that starts at maxTextSize (sp) and shrinks a step at a time, down to
 * minTextSize, while it does not fit the width.
 */
@Composable
fun AutoSizeText(
    text: String,
    maxTextSize: Int,
    minTextSize: Int,
    color: Color,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    textAlign: TextAlign,
    modifier: Modifier
) {
    var textSize by remember(text, maxTextSize) { mutableIntStateOf(maxTextSize) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize.sp,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth && textSize > minTextSize) {
                textSize -= 1
            }
        }
    )
}
