/*
 * Shows a full-width modal dialog with a tappable image and a white close label, which stays on
 * screen until the observed dismiss flag becomes true. PonkatsuMissionDialog reads the LiveData
 * and, while the flag is unset, opens a Dialog around PonkatsuMissionDialogContent. That content
 * sends taps to three caller callbacks: the image, the close label and the surrounding area. The
 * dialog never closes itself, so the caller must set the LiveData to true from those callbacks.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * ポン活ミッションダイアログ
 */
@Composable
fun PonkatsuMissionDialog(
    isDismissLiveData: LiveData<Boolean>,
    onClickImage: () -> Unit,
    onClickClose: () -> Unit,
    onClickOutside: () -> Unit,
) {
    // observeAsState starts from the LiveData's current value, which may be null; only true hides
    // the dialog, so both null and false show it.
    if (isDismissLiveData.observeAsState().value != true) {
        // onDismissRequest is empty, so back presses and outside taps close nothing;
        // usePlatformDefaultWidth = false lets the content span the whole window width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            )
        ) {
            PonkatsuMissionDialogContent(
                onClickImage = onClickImage,
                onClickClose = onClickClose,
                onClickOutside = onClickOutside,
            )
        }
    }
}

@Composable
private fun PonkatsuMissionDialogContent(
    onClickImage: () -> Unit,
    onClickClose: () -> Unit,
    onClickOutside: () -> Unit,
) {
    // The full-width box receives taps that miss the label and the image and reports them as
    // outside clicks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClickOutside,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "閉じる",
            color = Color.White,
            fontFamily = AppFontFamily.fontFamily,
            fontSize = Dimens.closeTextFontSize,
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 32.dp)
                .clickable(onClick = onClickClose),
        )

        // The image sits centered, and its bottom padding lifts it slightly above the box's
        // center.
        Image(
            painter = painterResource(id = R.drawable.ponkatsu_mission_dialog),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .padding(bottom = 16.dp)
                .clickable(onClick = onClickImage)
        )
    }
}
