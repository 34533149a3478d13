/*
 * Shows a full-window modal dialog asking the user to enable and update the Android System
 * WebView, with a close button and an open-settings button. SystemWebViewErrorDialog watches a
 * LiveData flag and removes the dialog from composition once the flag is true, while ErrorDialog
 * draws the card. Button taps and the back key go straight to the caller's lambdas, so the caller
 * decides what happens next and when to set the flag.
 */
package com.lanretix.pass.launcher.ui.error.systemWebView

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette

/**
 * The lambdas only report user actions and never change the flag, so the dialog stays on screen
 * until the caller posts true to isDismissLiveData.
 */
@Composable
fun SystemWebViewErrorDialog(
    isDismissLiveData: LiveData<Boolean>,
    onClickOk: () -> Unit,
    onClickClose: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // observeAsState starts from the LiveData's current value, which is null if nothing was ever
    // posted, and a null value keeps the dialog showing.
    val isDismiss by isDismissLiveData.observeAsState()
    // Comparing with true rather than negating treats null and false alike, so the dialog shows
    // for both and hides only for true.
    if (isDismiss != true) {
        // Back press goes to onBackPressed and taps outside are ignored. With
        // usePlatformDefaultWidth false the content may fill the window, so the inner box sets the
        // width cap, and decorFitsSystemWindows false lets the content draw under the system bars.
        Dialog(
            onDismissRequest = { onBackPressed() }, properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            )
        ) {
            ErrorDialog(onClickOk = onClickOk, onClickClose = onClickClose)
        }
    }
}

@Composable
private fun ErrorDialog(
    onClickOk: () -> Unit,
    onClickClose: () -> Unit,
) {
    // A transparent layer over the whole window centres the card and keeps 16dp side margins, so
    // on narrow screens the card is at most the window width minus 32dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The card's width follows its content up to 328dp. On a 400dp window the 328dp cap
        // applies, while on a 320dp window the margins limit it to 288dp.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .widthIn(max = 328.dp)
                .background(
                    color = AppColor.DIALOG_BACKGROUND.getColor(isSystemInDarkTheme()),
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            // verticalScroll keeps the buttons reachable when long text or a large font scale
            // makes the content taller than the window.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title bar has a fixed 38dp height and is rounded only at the top to match
                // the card, and wrapContentHeight centres the single line vertically inside it.
                Text(
                    text = "お知らせ",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(38.dp)
                        .background(
                            color = AppColor.DIALOG_TITLE_BACKGROUND.getColor(isSystemInDarkTheme()),
                            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                        )
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                    fontFamily = AppFontFamily.fontFamily,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Text(
                    text = "サービス Todayアプリをご利用になるには、Android System Webviewを" +
                        "Google Playストアで有効にして頂き、最新版へバージョンアップをお願いいたします。",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                    fontFamily = AppFontFamily.fontFamily,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )

                // IntrinsicSize.Max makes the row as tall as its tallest button, and fillMaxHeight
                // on each button then stretches both to that height when one label wraps.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Max)
                ) {
                    // Both buttons have weight 1f, so they split the width left after padding
                    // equally, and this button's 8dp end padding forms the gap between them.
                    Button(
                        onClick = { onClickClose() },
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            .fillMaxHeight()
                            .weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = ColorPalette.gray,
                            contentColor = ColorPalette.white,
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp)
                    ) {
                        Text(text = "閉じる")
                    }
                    // This button takes a colour that depends on the theme, while the close button
                    // uses a fixed gray.
                    Button(
                        onClick = { onClickOk() },
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .fillMaxHeight()
                            .weight(1f),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()),
                            contentColor = ColorPalette.white,
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp)
                    ) {
                        Text(text = "設定を開く")
                    }
                }
            }
        }
    }
}
