/*
 * Draws a login prompt as a rounded card with an optional title bar, a description, a login button
 * and a close button. LoginDialog observes two LiveData sources as Compose state, so each new
 * value triggers recomposition. Once the dismiss value is true it emits nothing; otherwise it
 * passes the current enable value down to LoginDialogContent. Both click callbacks go straight to
 * the buttons with no state change here, so hiding the dialog depends on whoever owns
 * isDismissLiveData posting true.
 */
package com.lanretix.pass.launcher.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

@Composable
fun LoginDialog(
    title: String,
    description: String,
    onClickLogin: () -> Unit,
    onClickClose: () -> Unit,
    enableLoginButtonLivedata: LiveData<Boolean>,
    isDismissLiveData: LiveData<Boolean>
) {
    // observeAsState is given no initial value, so isDismiss holds null until the LiveData has a
    // value, and null is treated like false below, which keeps the dialog visible.
    val isDismiss = isDismissLiveData.observeAsState()
    // Likewise null before the first emission, which leaves the login button disabled.
    val enableLoginButton = enableLoginButtonLivedata.observeAsState()

    // Compared with == true because the state is nullable; returning early emits no UI at all, so
    // a dismissed dialog disappears on the next recomposition rather than being hidden.
    if (isDismissed(isDismiss) == true) return

    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        LoginDialogContent(
            title = title,
            description = description,
            onClickLogin = onClickLogin,
            onClickClose = onClickClose,
            enableLoginButton = isLoginEnabled(enableLoginButton)
        )
    }
}

/**
 * Reading the state value during composition subscribes the caller to later changes of the
 * LiveData.
 */
private fun isDismissed(
    isDismiss: State<Boolean?>
): Boolean? {
    return isDismiss.value
}

/**
 * Returns the raw nullable flag; turning null into disabled happens in LoginDialogContent.
 */
private fun isLoginEnabled(enableLoginButton : State<Boolean?>): Boolean? {
    return enableLoginButton.value
}

@Composable
private fun LoginDialogContent(
    title: String,
    description: String,
    onClickLogin: () -> Unit,
    onClickClose: () -> Unit,
    enableLoginButton: Boolean?
) {
    // Width is capped at 255dp while height follows the content; the bottom padding keeps the
    // close button off the rounded edge.
    Column(
        modifier = Modifier
            .widthIn(max = 255.dp)
            .wrapContentHeight()
            .background(
                color = AppColor.DIALOG_BACKGROUND.getColor(isSystemInDarkTheme()),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(bottom = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Dialog title
        if (title.isNotEmpty()) {
            // Only the top corners are rounded so the title bar lies flush along the card's upper
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = AppColor.DIALOG_TITLE_BACKGROUND.getColor(isSystemInDarkTheme()),
                        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Colors come from getColor with the system dark-theme flag, so they switch with
                // the device theme.
                Text(
                    text = title,
                    color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontSmall,
                    fontFamily = AppFontFamily.fontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // The description is always drawn, even when empty; without a title it becomes the card's
        // top element, 24dp below the edge.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = 22.sp,
        )

        // Login button
        Button(
            onClick = onClickLogin,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .height(50.dp),
            enabled = enableLoginButton == true,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = if (enableLoginButton == true) {
                    // enabled and this background both test == true, so null and false look and
                    // behave alike: before the LiveData emits, the button shows the base-line
                    // color and ignores clicks.
                    AppColor.AU_ORANGE.getColor(isSystemInDarkTheme())
                } else {
                    AppColor.BASE_LINE.getColor(isSystemInDarkTheme())
                },
                contentColor = ColorPalette.white
            )
        ) {
            Text(
                text = "ログインする",
                fontSize = Dimens.fontMiddle,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily,
            )
        }

        // Close button
        TextButton(onClick = onClickClose) {
            // The close button stays clickable whatever the enable flag is, and its text uses a
            // fixed palette black rather than a theme-dependent color.
            Text(
                text = "閉じる",
                color = ColorPalette.black,
                fontSize = Dimens.fontMiddle,
                fontFamily = AppFontFamily.fontFamily,
            )
        }
    }
}
