/*
 * Renders one row of the font-size menu, with a label for the row's size on the left and a radio
 * button on the right that shows whether this size is the selected one. Both sizes are fixed vals
 * passed at construction and read on each composition, so the check mark moves only when a new
 * instance is built with a different selectedFontSize.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor

internal class FontSizeMenuItemContent(
    private val fontSize: ArticleDetailFontSize,
    private val selectedFontSize: ArticleDetailFontSize
) {

    @Composable
    fun renderFontSizeItem() {
        // The when is used as a value, so it must cover all four enum constants; adding a size to
        // ArticleDetailFontSize stops this from compiling until the new size gets a label.
        val text = when (fontSize) {
            ArticleDetailFontSize.SMALL -> "小"
            ArticleDetailFontSize.REGULAR -> "中"
            ArticleDetailFontSize.LARGE -> "大"
            ArticleDetailFontSize.EXTRA_LARGE -> "特大"
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the label all the width the radio button leaves, which pushes the
            // button to the row's end.
            Text(
                text = text,
                modifier = Modifier.wrapContentHeight().weight(1f)
            )

            // With onClick null, the button handles no taps itself. Both colors are the same, so
            // the selected and unselected states differ only by the filled dot.
            RadioButton(
                selected = fontSize == selectedFontSize,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                    unselectedColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme())
                )
            )
        }
    }
}
