package com.lanretix.pass.launcher.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v6.i_2

@Composable
fun VideoThumbnail(
    modifier: Modifier,
    videoState: VideoState,
    thumbnailUrl: String?
) {
    // The thumbnail shows only before playback starts and after it ends.
    if (videoState == VideoState.STAND_BY || videoState == VideoState.ENDED) {
        i_2.a(
            thumbnailUrl,
            "",
            modifier,
            { it },
            {}
        )
    }
}
