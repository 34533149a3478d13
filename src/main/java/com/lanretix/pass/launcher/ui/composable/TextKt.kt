/*
 * Fits one line of text by changing its font size one sp per layout pass. Each onTextLayout result
 * writes fontSize or overflow state, which triggers recomposition and another layout at the new
 * size. The cache records, per size, whether that size overflowed, and it is reset whenever text
 * changes.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * 表示幅に収まるようにテキストサイズを自動調整する Text。
 * 폭 부족 시 글자 크기를 점진적으로 줄이며,
 * 최소 크기에서도 overflow 시 Ellipsis 처리한다.
 * 
 */
@Composable
fun AutoSizeableText(
    text: String,
    maxTextSize: Int,
    minTextSize: Int,
    color: Color,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    textAlign: TextAlign,
    modifier: Modifier,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // fontSize and overflow are remembered without a key, so new text starts from the last size
    // reached rather than from maxTextSize.
    var fontSize by remember { mutableStateOf(maxTextSize) }
    var overflow by remember { mutableStateOf(TextOverflow.Clip) }
    val cache = remember(text) {
        mutableMapOf<Int, Boolean>()
    }

    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = 1,
        onTextLayout = {
            if (it.hasVisualOverflow) {
                // With max 20 and min 12, suppose 20 and 19 overflow and 18 fits. Passes go 20,
                // 19, 18 and stop, because cache[19] is already true.
                cache[fontSize] = true
                if (fontSize > minTextSize) {
                    fontSize--
                } else {
                    // At minTextSize the code switches to ellipsis instead of shrinking. Nothing
                    // here ever sets overflow back to Clip.
                    overflow = TextOverflow.Ellipsis
                }
            } else {
                cache[fontSize] = false
                // The code grows only into a size not yet measured, so it cannot bounce between a
                // fitting size and the overflowing size just above it.
                if (fontSize < maxTextSize && cache[fontSize + 1] == null) {
                    fontSize++
                }
            }
        }
    )
}
