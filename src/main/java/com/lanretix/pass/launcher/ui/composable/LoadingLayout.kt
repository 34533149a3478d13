/*
 * Shows loading feedback. While loading, a centered orange spinner appears; on failure, a
 * full-screen error page shows an image, a message and a reload link. LoadingLayout chooses
 * between them from two nullable flags, and a tap on the reload link is passed back to the caller
 * through onClickReload. Colors follow the system dark theme through AppColor.
 */
package com.lanretix.pass.launcher.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R

@Composable
fun LoadingLayout(isLoading: Boolean?, isError: Boolean?, onClickReload: () -> Unit) {
    // The flags are checked independently and null counts as false. Both layouts are emitted when
    // both flags are true, and neither is emitted when both are false or null.
    if (isLoading == true) {
        LoadingProgressLayout()
    }
    if (isError == true) {
        LoadingErrorLayout(onClickReload)
    }
}

@Composable
fun LoadingProgressLayout() {
    // The Box fills the available space, so the spinner sits in the middle of whatever area the
    // caller gives it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
        )
    }
}

@Composable
fun LoadingErrorLayout(onClickReload: () -> Unit) {
    // The clickable with an empty handler takes taps on the error page, so they don't reach
    // content beneath it. The opaque background hides that content.
    Column(
        modifier = Modifier
            .background(color = AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme()))
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(onClick = {}),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_image),
            modifier = Modifier.padding(bottom = 16.dp),
            contentDescription = "",
        )
        // The message says that loading failed and asks the user to try again later. Its newline
        // splits it into two centered lines.
        Text(
            text = "読み込みに失敗しました\n時間をおいて再度お試しください",
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppColor.ERROR_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontMiddle,
            textAlign = TextAlign.Center,
        )
        // ClickableText passes the offset of the tapped character, which is ignored here, so a tap
        // anywhere on the label calls onClickReload.
        ClickableText(
            text = AnnotatedString("再読み込み"),
            style = MaterialTheme.typography.button.copy(
                color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                fontSize = Dimens.fontMiddle,
            ),
            onClick = { onClickReload.invoke() },
        )
    }
}
