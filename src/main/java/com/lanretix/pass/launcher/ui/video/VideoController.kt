/*
 * Draws a video control bar in Compose: a play/pause toggle, the elapsed time with a seek slider,
 * a sound toggle and a full-screen toggle, all in one row with a gradient background. The caller
 * owns all playback state and passes it in. Every tap or drag goes back out through a callback,
 * and no player state is changed here. When isShowVideoController turns false, the bar slides off
 * by animating a vertical offset equal to its own height. The current time arrives as a StateFlow
 * and is read only inside the progress section.
 */
package com.lanretix.pass.launcher.ui.video

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import kotlinx.coroutines.flow.StateFlow
import java.util.Date
import com.lanretix.pass.launcher.R

/**
 * Renders the bar and drives its show/hide animation. The lambdas are called as they are, except
 * the full-screen one, which is given the requested new state.
 */
@Composable
fun VideoController(
    videoState: VideoState,
    isShowVideoController: Boolean,
    totalDuration: Long,
    currentTimeStateFlow: StateFlow<Long>,
    hasSound: Boolean,
    isFullScreen: Boolean,
    // onClicks
    onClickStart: () -> Unit,
    onClickPause: () -> Unit,
    onSeekChanged: (Float) -> Unit,
    onClickSound: () -> Unit,
    onClickFullScreen: (isFullScreen: Boolean) -> Unit
) {
    // controller上下アニメーション用
    var isControllerVisible by remember { mutableStateOf<Boolean?>(null) }
    // One height is shared by the row, the hide offset and the full-screen button, so changing it
    // keeps all three in step.
    val controllerHeight = 42.dp
    // The transition state starts as null. animateDp maps null and true to 0.dp and only false to
    // the hidden offset.
    val transition = updateTransition(isControllerVisible, label = "video_controller_animation")
    val offsetDp by transition.animateDp(
        label = "video_controller_animation"
    ) {
        // This value is negated again in the row's offset, so false gives -42.dp here and y =
        // +42.dp on screen: the bar moves down by its full height.
        if (it == false) -controllerHeight else 0.dp
    }
    // On the first composition the state is null, so this always assigns it. A bar that starts
    // hidden then animates from 0.dp out to the hidden offset instead of appearing hidden at once.
    if(isShowVideoController != isControllerVisible) {
        isControllerVisible = isShowVideoController
    }

    // Controller
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(controllerHeight)
            .offset(y = -offsetDp)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        ColorPalette.videoControllerStartColor,
                        ColorPalette.videoControllerEndColor
                    )
                )
            )
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start Pause Button
        VideoControllerButton(
            modifier = Modifier.wrapContentSize(),
            videoState = videoState,
            onClickStart = onClickStart,
            onClickPause = onClickPause
        )

        // Video Progress
        VideoInfo(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, true),
            totalDuration = totalDuration,
            currentTimeStateFlow = currentTimeStateFlow,
            onSeekChanged = onSeekChanged
        )

        // The sound callback takes no argument, so the caller decides the new sound state from its
        // own hasSound.
        VideoControllerSound(
            hasSound = hasSound,
            onClick = onClickSound
        )

        // The negated flag is passed, so the caller receives the state it should switch to. For
        // example, tapping while isFullScreen is true reports false.
        VideoControllerFullScreenButton(
            modifier = Modifier.height(controllerHeight),
            isFullScreen = isFullScreen,
            onClick = {
                onClickFullScreen(!isFullScreen)
            }
        )
    }
}

/**
 * Only VideoState.START shows the pause icon; every other state shows the play icon.
 */
@Composable
private fun VideoControllerButton(
    modifier: Modifier,
    videoState: VideoState,
    onClickStart: () -> Unit,
    onClickPause: () -> Unit,
) {
    // Each icon is its own 20dp click target, so a click only calls the callback that matches the
    // icon shown.
    Box(
        modifier = modifier
    ) {
        if (videoState == VideoState.START) {
            Image(
                painter = painterResource(
                    id = R.drawable.icon_pause
                ),
                contentDescription = stringResource(R.string.descriptionPause),
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        onClickPause()
                    }
            )
        } else {
            Image(
                painter = painterResource(
                    id = R.drawable.icon_play
                ),
                contentDescription = stringResource(R.string.descriptionPlay),
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        onClickStart()
                    }
            )
        }
    }
}

@Composable
private fun VideoInfo(
    modifier: Modifier,
    totalDuration: Long,
    currentTimeStateFlow: StateFlow<Long>,
    onSeekChanged: (Float) -> Unit
) {
    // collectAsState starts from the StateFlow's current value. Each new value recomposes this
    // section, which updates both the time text and the slider.
    val currentTime by currentTimeStateFlow.collectAsState()

    Row(
        modifier = modifier
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = Date(currentTime).formatDate("mm:ss"),
            modifier = Modifier.wrapContentSize(),
            color = ColorPalette.white,
            fontSize = Dimens.fontMiddle,
            fontFamily = AppFontFamily.fontFamily
        )
        // The slider position is the current time within 0..totalDuration, and drags report a raw
        // value in that same range. With totalDuration 60000, a drag to the middle reports 30000f.
        // The value only moves when the caller feeds a new time back through the flow.
        Slider(
            value = currentTime.toFloat(),
            onValueChange = onSeekChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            valueRange = 0f..totalDuration.toFloat(),
            colors = SliderDefaults.colors(
                thumbColor = ColorPalette.white,
                activeTrackColor = ColorPalette.videoSeekbarPlayed,
                inactiveTrackColor = ColorPalette.videoSeekbarBuffer
            )
        )
    }
}

/**
 * The icon shows the sound-on image when hasSound is true and the sound-off image otherwise.
 */
@Composable
private fun VideoControllerSound(
    hasSound: Boolean,
    onClick: () -> Unit,
) {
    // Sound Button
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
    ) {
        // The click area is the inner 20dp box, so the 8dp end padding around it does not respond
        // to taps.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    onClick()
                }
        ) {
            Image(
                painter = painterResource(
                    id = if (hasSound) R.drawable.icon_sound_on else R.drawable.icon_sound_off
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * The caller passes the bar height as the modifier height. Together with the 22dp width, that
 * makes a full-height strip clickable around the 16dp icon, which is centred in it.
 */
@Composable
private fun VideoControllerFullScreenButton(
    modifier: Modifier,
    isFullScreen: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .width(22.dp)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(
                id = if(isFullScreen) R.drawable.icon_full_screen_exit else R.drawable.icon_full_screen
            ),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}
