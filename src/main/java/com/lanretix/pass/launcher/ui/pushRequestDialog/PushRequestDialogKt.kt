/*
 * Shows the push request dialog with Jetpack Compose, and its visibility follows a LiveData flag.
 * PushRequestDialog observes that flag. While the flag is not true, it stacks a rounded card built
 * by PushRequestContent and places a CloseButton over the card's top-right corner.
 * PushRequestContent lays out a colored title bar, a message with highlighted phrases and an
 * image, then a divider and a settings button. Both callbacks pass straight through: onClickClose
 * goes to the close overlay and onClickToSettings goes to the button.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

/**
 * Draws the close icon at 36dp and calls onClick on tap. The interaction source is remembered so
 * it persists across recompositions, and the unbounded ripple lets the press effect spread past
 * the icon's bounds.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(id = R.drawable.close_icon),
        contentDescription = "",
        modifier = Modifier
            .size(36.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onClick,
            ),
    )
}

/**
 * Emits three siblings (the title Box, the message Column and the button Column) without a layout
 * of its own. They stack vertically only because the caller places this inside a Column; inside a
 * Box they would overlap.
 */
@Composable
private fun PushRequestContent(
    onClickToSettings: () -> Unit,
) {
    Box(
        modifier = Modifier.background(color = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme())),
    ) {
        Text(
            text = "Example\u30DD\u30FC\u30BF\u30EB\u304B\u3089\u306E\u304A\u9858\u3044",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 25.dp, vertical = 8.dp),
            color = ColorPalette.white,
            fontSize = Dimens.dialogTextSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )
    }
    Column(
        modifier = Modifier
            .background(color = AppColor.COMMON_DIALOG_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Material Text has no lineBreak parameter, so Heading line breaking comes in through
        // style. The explicit size, weight, font and alignment arguments are merged on top of that
        // style and take precedence over it.
        Text(
            text = AnnotatedString.Builder().apply {
                // The dark-theme flag is read once here, and both span colors below are derived
                // from it.
                val isDarkTheme = isSystemInDarkTheme()
                val descriptionTextMessageNormal =
                    AppColor.DIALOG_PUSH_REQUEST_TEXT_MESSAGE_NORMAL.getColor(isDarkTheme)
                val highLightColor =
                    AppColor.DIALOG_PUSH_REQUEST_TEXT_MESSAGE_HIGH_LIGHT.getColor(isDarkTheme)
                // The message is split into segments so that each one can get its own color. They
                // are appended in list order with no separators, so the shown text is their plain
                // concatenation.
                val textList = listOf(
                    "\u901A\u77E5\u3092\u8A31\u53EF\u3059\u308B",
                    "ことで",
                    "重要なニュース",
                    "や",
                    "災害情報",
                    "をいち早く受け取ることができるようになります。",
                )

                // Key phrases are drawn in the highlight color, the rest in the normal color
                fun getTextColor(text: String): Color {
                    // Matching uses exact string equality against these literals. A segment edited
                    // in textList but not here falls back to the normal color. Three of the six
                    // current segments match.
                    val textColor = when (text) {
                        "\u901A\u77E5\u3092\u8A31\u53EF\u3059\u308B", "重要なニュース", "災害情報" -> {
                            highLightColor
                        }

                        else -> {
                            descriptionTextMessageNormal
                        }
                    }
                    return textColor
                }
                textList.forEach {
                    // Each segment gets its own span, so the colors alternate: with the current
                    // list, segments 1, 3 and 5 are highlighted and 2, 4 and 6 are normal.
                    withStyle(SpanStyle(color = getTextColor(it))) {
                        append(it)
                    }
                }
            }.toAnnotatedString(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 24.dp),
            fontSize = Dimens.dialogTextSize,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = TextStyle(lineBreak = LineBreak.Heading),
        )
        Image(
            painter = painterResource(id = R.drawable.push_request_image),
            contentDescription = "",
            modifier = Modifier.padding(top = 16.dp, bottom = 13.dp)
        )
    }
    Column {
        Divider(
            color = AppColor.DIALOG_PUSH_REQUEST_DIVIDER.getColor(isSystemInDarkTheme()),
            thickness = 1.dp
        )
        // The setting background is applied through a modifier rather than the Button colors
        // parameter. A tap anywhere across the full-width button calls onClickToSettings.
        Button(
            onClick = onClickToSettings,
            modifier = Modifier.fillMaxWidth().background(
                color = AppColor.DIALOG_PUSH_REQUEST_BUTTON_SETTING_BACKGROUND.getColor(isSystemInDarkTheme()),
            ),
        ) {
            Text(
                text = "設定",
                fontSize = Dimens.buttonTextSize,
                color = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()),
                fontFamily = AppFontFamily.fontFamily,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
fun PushRequestDialog(
    isDismissLiveData: LiveData<Boolean>,
    onClickClose: () -> Unit,
    onClickToSettings: () -> Unit,
) {
    // observeAsState yields null until the LiveData emits, and the check treats null and false
    // alike. The dialog therefore shows before any value arrives and hides only once true is
    // posted.
    val isDismiss by isDismissLiveData.observeAsState()
    if (isDismiss != true) {
        // Limits the whole dialog to at most 297dp of height while letting it shrink to fit its
        // content.
        Box(
            modifier = Modifier
                .heightIn(max = 297.dp)
                .wrapContentHeight(),
        ) {
            // Padding comes before clip, so the 14dp margin stays outside the clip and only the
            // card within it gets the 6dp rounded corners. That margin also leaves room for the
            // close icon to overlap the corner.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp)
                    .wrapContentSize()
                    .clip(RoundedCornerShape(6.dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PushRequestContent(onClickToSettings = onClickToSettings)
            }
            // Declared after the card, so it draws on top of it. Its height wraps the 36dp icon,
            // so the whole full-width 36dp strip across the top calls onClickClose, not just the
            // icon.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickClose),
                contentAlignment = Alignment.TopEnd
            ) {
                CloseButton(onClick = onClickClose)
            }
        }

    }
}
