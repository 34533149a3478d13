/*
 * Draws an initial-tutorial page where the user chooses to start login or to go on without it. It
 * holds no state of its own. A full-screen column stacks an image area, a fixed note, two
 * pill-shaped buttons and the page dots. Taps go straight to the caller's onStartLogin and
 * onStartNotLogin callbacks. The dots just show the index and count the caller passes in.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.R

/**
 * targetIndex and dotCount are only passed on to InitialTutorialDotContent. This page does not
 * check that the index falls inside the count.
 */
@Composable
fun InitialTutorialLoginPage(
    onStartLogin: () -> Unit,
    onStartNotLogin: () -> Unit,
    targetIndex: Int,
    dotCount: Int,
) {
    // Only the inner image column carries a weight. So the note, both buttons and the dots keep
    // their natural heights, and on a short screen only the image area gets smaller.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.initialTutorialLoginBackground)
    ) {
        // Tutorial image takes the space left over by the note, buttons and dots
        Column(
            modifier = Modifier
                .widthIn(max = 650.dp)
                .fillMaxSize()
                .padding(top = 40.dp)
                .weight(1f, fill = true)
        ) {
            // ContentScale.Fit scales the whole image to fit inside the weighted area without
            // cropping it. The empty contentDescription gives accessibility services no label for
            // the image.
            Image(
                painter = painterResource(R.drawable.initial_tutorial_login_image),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.Fit
            )
        }
        // The centered note sits between the image and the buttons. Its 16dp top and bottom
        // padding counts toward the fixed height taken from the image area.
        Text(
            text = "※au IDはau以外の方もご登録いただけます。",
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            color = ColorPalette.white,
            fontSize = 12.dp.toFontSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center
        )

        // The background color comes from getColor, chosen by the current system dark-theme
        // setting. So this button's color follows the theme, while the skip button below stays
        // white.
        Button(
            onClick = { onStartLogin() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 8.dp)
                .height(52.dp),
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE.getColor(isSystemInDarkTheme())
            ),
            content = InitialTutorialLoginPageComposables.loginButtonLambda
        )
        // The 18dp bottom padding, larger than the login button's 8dp, puts the gap between the
        // buttons and the dot row.
        Button(
            onClick = { onStartNotLogin() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 18.dp)
                .height(52.dp),
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorPalette.white
            ),
            content = InitialTutorialLoginPageComposables.skipLoginButtonLambda
        )
        // The dots get a plain Modifier, so they take their size and placement from
        // InitialTutorialDotContent and the parent column.
        InitialTutorialDotContent(
            Modifier,
            targetIndex,
            dotCount
        )
    }
}
