/*
 * Renders a footer block with a small-print note saying earned points can take a few days to be
 * reflected, and an underlined "contact us here" line that runs an optional callback when tapped.
 * An outer full-width Box adds padding and centres a Column whose width comes from
 * Dimens.ponkatsuMissionItemWidth rather than from the screen. Both texts take their colour from
 * the same AppColor entry, chosen by the system dark-theme flag, so they switch together when the
 * theme changes.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

@Composable
fun PonkatsuMissionTailContent(
    onClickAnnotationLink : (() -> Unit)? = null
){
    // The 16dp side padding narrows the area in which the Column is centred, and the 32dp bottom
    // padding leaves more space below the block than the 12dp above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 32.dp)
    ) {
        Column(
            modifier = Modifier
                .width(Dimens.ponkatsuMissionItemWidth)
                .wrapContentHeight()
                .align(Alignment.Center)
        ) {
            // The note's own 16dp top padding adds to the Box's 12dp, giving 28dp above the first
            // line.
            Text(
                text = "※獲得したポイントの反映には数日かかることがございます。",
                color = AppColor.PONKATSU_MISSION_LIST_NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                fontFamily = AppFontFamily.fontFamily,
                fontSize = Dimens.fontSmall,
                fontWeight = FontWeight.W400,
                lineHeight = 13.sp,
                modifier = Modifier.padding(top = 16.dp)
            )
            // The explicit colour, font, size and weight arguments take precedence over the
            // TextStyle, which only adds the underline here.
            Text(
                text = "お問い合わせはこちら",
                color = AppColor.PONKATSU_MISSION_LIST_NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                fontFamily = AppFontFamily.fontFamily,
                fontSize = Dimens.fontSmall,
                fontWeight = FontWeight.W400,
                lineHeight = 13.sp,
                style = TextStyle(
                    textDecoration = TextDecoration.Underline
                ),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable {
                        // When no callback is passed (the default null), the text still takes
                        // clicks and shows click feedback but does nothing.
                        onClickAnnotationLink?.invoke()
                    }
            )
        }
    }

}
