/*
 * Shows an onboarding page that asks the user to accept notifications, and moves on only by
 * calling onNext when the button is tapped. A single full-size column holds the headline, one
 * fixed illustration, a weighted spacer, the button and the page dots. The column has no scroll
 * container, so the content must fit in the available height. Text colours and the button colour
 * follow the system dark theme through getColor.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.R

/** 初回チュートリアル　通知受信許可
 *
 * @param onNext チュートリアル画面遷移
 */
@Composable
@Suppress("LongMethod")
fun InitialTutorialPushPermissionPage(
    onNext: () -> Unit,
    targetIndex: Int,
    dotCount: Int
) {
    // Fetched once and used for the headline; the button label keeps its default font.
    val fontFamily = AppFontFamily.fontFamily

    // No horizontal padding is applied here. The headline and image span the column's full width,
    // while the button adds its own 32dp side inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // 「通知を許可すると、重要なニュースや災害\n情報をいち早く受け取ることができます。」
        Text(
            text = "通知を許可すると、重要なニュースや災害\n情報をいち早く受け取ることができます。",
            color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT
                .getColor(isSystemInDarkTheme()),
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = Dimens.fontLargeDp.toFontSize(),
            textAlign = TextAlign.Start,
            lineHeight = 25.dp.toFontSize(),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 40.dp)
        )

        // Uses the same drawable in both themes, centred under the headline.
        Image(
            painter = painterResource(R.drawable.push_permission_image),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
        )

        // ボタンとドットを画面下部に寄せる
        Spacer(modifier = Modifier.weight(1f))

        // 通知を受け取る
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
            // The button label has no explicit font, size or colour, so it uses the Button's
            // defaults.
            Text(text = "通知を受け取る")
        }

        // Placed last, so the dots sit below the button. targetIndex and dotCount are passed
        // through unchanged.
        InitialTutorialDotContent(Modifier, targetIndex, dotCount)
    }
}
