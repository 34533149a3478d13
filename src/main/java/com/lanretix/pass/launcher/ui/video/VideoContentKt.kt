package com.lanretix.pass.launcher.ui.video

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.r_2

@Composable
@Suppress("LongParameterList")
internal fun VideoContent(
    modifier: Modifier,
    fullScreen: Boolean,
    isShowVideoController: Boolean,
    exoPlayer: ExoPlayer,
    videoState: VideoState,
    totalDuration: Long,
    currentTimeStateFlow: r_2,
    volume: Float,
    thumbnailUrl: String?,
    videoContentClickListener: VideoPlayerControls,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.o(),
    ) {
        AndroidView(
            factory = { ctx: Context ->
                ContextThemeWrapper()
                PlayerView(ctx).apply {
                    w()
                    // The built-in controls stay off because VideoController below draws the
                    // controls.
                    useController = false
                    // The factory runs only when the view is first created, so this player is
                    // bound once; a later exoPlayer argument does not reach the view here.
                    player = exoPlayer
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    videoContentClickListener.pause()
                },
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.d(),
        ) {
            // The sound flag is true only for volume above zero; 0.0 passes false.
            VideoController(
                // Button
                videoState,
                // Progress
                isShowVideoController,
                totalDuration,
                currentTimeStateFlow,
                volume > 0.0f,
                fullScreen,
                // Method
                videoContentClickListener::onClickStart,
                videoContentClickListener::onClickPause,
                videoContentClickListener::onSeekChanged,
                videoContentClickListener::onClickSound,
                videoContentClickListener::onClickFullScreen,
            )
        }
        // Box draws later children on top, so the thumbnail and then the end screen cover the
        // player and controller; this order decides which one shows.
        VideoThumbnail(
            Modifier.fillMaxSize(),
            videoState,
            thumbnailUrl,
        )
        VideoEndScreen(
            Modifier.fillMaxSize(),
            videoState,
            videoContentClickListener::onClickRestart,
            videoContentClickListener::onClickOther,
        )
    }
}
