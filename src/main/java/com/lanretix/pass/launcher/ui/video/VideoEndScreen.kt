/*
 * Shows an overlay only once playback has reached VideoState.ENDED, offering a restart action and
 * a move to other videos. VideoEndScreen draws the tinted backdrop that absorbs taps and stacks
 * two VideoEndScreenButton rows. Each button passes its click straight to the caller's lambda, so
 * the overlay keeps no state of its own.
 */
package com.lanretix.pass.launcher.ui.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

@Composable
fun VideoEndScreen(
    modifier: Modifier,
    videoState: VideoState,
    onClickRestart: () -> Unit,
    onClickOther: () -> Unit
) {
    // Any other state composes nothing, so the overlay disappears as soon as the caller reports a
    // state other than ended, for example after its onClickRestart handler changes the state.
    if (videoState != VideoState.ENDED) return
    Box(
        modifier = modifier
            .background(color = ColorPalette.listRowVideoCompleteBackground)
            // Consumes taps on the overlay
            .clickable {}, contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            VideoEndScreenButton(
                iconResId = R.drawable.restart_icon,
                modifier = Modifier,
                text = "もう一度再生する", onClick = onClickRestart
            )
            // The 24.dp top padding is the only gap between the two buttons, because the column
            // wraps its content and SpaceBetween has no extra room to share out.
            VideoEndScreenButton(
                iconResId = R.drawable.other_videos_icon,
                modifier = Modifier.padding(top = 24.dp),
                text = "他の動画を見る", onClick = onClickOther
            )
        }
    }
}

@Composable
private fun VideoEndScreenButton(
    modifier: Modifier,
    iconResId: Int,
    text: String,
    onClick: () -> Unit
) {
    // With a transparent button background, the button's default content colour falls back to this
    // provided colour. The text below sets its own colour, so it does not pick this one up.
    CompositionLocalProvider(
        LocalContentColor provides ColorPalette.listRowVideoCompleteButtonBackground
    ) {
        Button(
            onClick = onClick,
            modifier = modifier
                .wrapContentWidth()
                .height(48.dp),
            shape = RoundedCornerShape(42.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),

            ) {
            // The button wraps its width, so its width comes from this 20.dp horizontal padding
            // plus the icon, the 8.dp gap and the text.
            Row(
                modifier = Modifier.wrapContentSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = iconResId),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp)
                )
                Text(
                    text = text,
                    modifier = Modifier.wrapContentSize(),
                    color = ColorPalette.white,
                    fontSize = Dimens.fontMiddle,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
        }
    }
}
