/*
 * Draws the full-screen forced-update notice: an illustration, a bold heading, a two-line
 * explanation and an outlined update button, stacked from the top and centred. The composable
 * keeps no state. Its only input is onClickUpdate, which the button calls on each tap, so the
 * caller decides what a tap does; here that caller is ForceUpdateFragment. Colours come from
 * AppColor with the current system dark-theme flag.
 */
package com.lanretix.pass.launcher.ui.forceUpdate

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

@Composable
fun ForceUpdate(onClickUpdate: () -> Unit) {
    // The background colour is read again on each recomposition with isSystemInDarkTheme(), so it
    // follows the system theme.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource((R.drawable.img_force_update)),
            contentDescription = "",
        )
        // The top padding leaves a 24dp gap between the image and the heading.
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = "お知らせ",
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
        )
        // The explicit newline splits the message into two lines, and a lineHeight of 16.5sp is
        // 1.5 times the 11sp font size.
        Text(
            modifier = Modifier.padding(top = 11.dp, bottom = 24.dp),
            text = "アプリを更新する必要があります。\nGoogle Playにアクセスしてアップデートを実行してください。",
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 16.5.sp,
        )
        // The padding comes after fillMaxWidth and height, so it insets the drawn button inside
        // its full-width slot. On a 360dp-wide screen this gives 360 − 22 − 26 = 312dp. The
        // background stays white in both themes, while the border and content colours follow
        // AppColor.AU_ORANGE_MONO.
        OutlinedButton(
            onClick = {
                onClickUpdate.invoke()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(start = 22.dp, end = 26.dp),
            border = BorderStroke(1.dp, AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme())),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.White,
                contentColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
            ),
            content = ForceUpdateComposables.outlinedButtonLambda
        )
    }
}
