/*
 * Shows an onboarding page that asks the user to accept notifications, and advances the tutorial
 * only through the onNext callback. The outer column stacks three things: a scrollable body, a
 * fixed-height button and the page-indicator dots. The body is a highlighted sentence, an
 * illustration chosen by the system dark theme, and a note row with an icon. Every colour is
 * looked up through getColor with isSystemInDarkTheme, so the whole page follows the system theme.
 * targetIndex and dotCount are not used here; they are passed straight through to
 * InitialTutorialDotContent.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.R

/** 初回チュートリアル　改善通知受信許可
 *
 * @param onNext チュートリアル進行
 */
@Composable
@Suppress("LongMethod")
fun InitialTutorialPushPermissionImprovedPage(
    onNext: () -> Unit,
    targetIndex: Int,
    dotCount: Int
) {
    // Read once so that the headline and the note text use the same font family.
    val fontFamily = AppFontFamily.fontFamily

    // The inner body column takes weight(1f), so the button and the dots keep their natural height
    // and stay at the bottom. Only the body scrolls when the text and image are taller than the
    // space left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // 本文部分はスクロール可能、ボタンとドットは下部に固定
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = true)
                .padding(bottom = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // 「通知を許可すると、重要なニュースや災害情報をいち早く受け取ることができます。」
            Text(
                text = buildAnnotatedString {
                    // The sentence is built from three spans so that only the middle word gets the
                    // accent colour. Each span sets its own colour for the current theme.
                    withStyle(
                        style = SpanStyle(
                            color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT
                                .getColor(isSystemInDarkTheme())
                        )
                    ) {
                        append("通知を")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = AppColor.AU_ORANGE_MONO
                                .getColor(isSystemInDarkTheme())
                        )
                    ) {
                        // This is the one highlighted word, drawn in AU_ORANGE_MONO for the
                        // current theme.
                        append("許可")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT
                                .getColor(isSystemInDarkTheme())
                        )
                    ) {
                        // The spans are joined with no separator, so any spacing between the parts
                        // has to be inside the strings themselves.
                        append("すると、重要なニュースや災害情報をいち早く受け取ることができます。")
                    }
                },
                color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT
                    .getColor(isSystemInDarkTheme()),
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = Dimens.fontExtraLarge,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 40.dp)
            )

            // The illustration resource is picked from the system dark-theme flag at composition
            // time, giving a dark or a light variant.
            val drawable = if (isSystemInDarkTheme()) {
                R.drawable.push_permission_improved_dark
            } else {
                R.drawable.push_permission_improved_light
            }
            // align(Alignment.CenterHorizontally) is available because this call sits inside the
            // body Column's scope. The 8dp side padding keeps a wide image off the edges.
            Image(
                painter = painterResource(id = drawable),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 24.dp,
                        end = 8.dp
                    )
                    .align(Alignment.CenterHorizontally)
            )

            // Centres the icon and the note text as one group across the full width, with a
            // further 16dp inset on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.Center
            ) {
                // The 4dp end padding separates the icon from the note text that follows it.
                Image(
                    painter = painterResource(R.drawable.settings_note_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp)
                )

                // 「アプリおよび、Androidの設定でいつでも変更できます。」
                Text(
                    text = "アプリおよび、Androidの設定でいつでも変更できます。",
                    color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.dp.toFontSize(),
                    lineHeight = 24.dp.toFontSize()
                )
            }
        }

        // 通知を受け取るボタン
        Button(
            onClick = { onNext() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    bottom = 32.dp
                )
                .height(52.dp),
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE
                    .getColor(isSystemInDarkTheme())
            )
        ) {
            // The only action on the page is to forward the tap to onNext; nothing in this
            // function requests a permission itself.
            Text(text = "通知を受け取る")
        }

        // Drawn below the button with a default Modifier, using the caller's index and count
        // unchanged.
        InitialTutorialDotContent(Modifier, targetIndex, dotCount)
    }
}
