/*
 * Builds the video surface as stacked layers in a centered Box: a PlayerView bound to the given
 * ExoPlayer, a bottom-aligned controller, and then a thumbnail and an end screen. Player actions
 * are not handled here. Each layer gets method references from the VideoPlayerControls object, so
 * user input flows back through it, and updated videoState, volume and time values come back in as
 * arguments.
 */
package com.lanretix.pass.launcher.ui.video

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
@Suppress("LongParameterList")
internal fun VideoContent(
    modifier: Modifier,
    fullScreen: Boolean,
    isShowVideoController: Boolean,
    exoPlayer: ExoPlayer,
    videoState: VideoState,
    totalDuration: Long,
    currentTimeStateFlow: MutableStateFlow<Long>,
    volume: Float,
    thumbnailUrl: String?,
    videoContentClickListener: VideoPlayerControls,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { ctx: Context ->
                PlayerView(ctx).apply {
                    hideController()
                    // With the built-in PlayerView controls turned off, the Compose
                    // VideoController below is the only on-screen control layer.
                    useController = false
                    player = exoPlayer
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // Tapping anywhere on the video surface calls pause on the controls object.
                    videoContentClickListener.pause()
                },
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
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
                videoContentClickListener::showLoading,
                videoContentClickListener::showStandBy,
                videoContentClickListener::setVolume,
                videoContentClickListener::release,
                videoContentClickListener::setMuted,
            )
        }
        // Declared after the controller, so within the Box these two layers draw above the player
        // and the controller.
        VideoThumbnail(
            Modifier.fillMaxSize(),
            videoState,
            thumbnailUrl,
        )
        VideoEndScreen(
            Modifier.fillMaxSize(),
            videoState,
            videoContentClickListener::play,
            videoContentClickListener::showEnded,
        )
    }
}
