/*
 * Shows the thumbnail only while the video is in standby or has ended, loading thumbnailUrl
 * asynchronously through Coil. Every other state composes nothing here.
 */
package com.lanretix.pass.launcher.ui.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

@Composable
fun VideoThumbnail(
    modifier: Modifier,
    videoState: VideoState,
    thumbnailUrl: String?
) {
    if (videoState == VideoState.STAND_BY || videoState == VideoState.ENDED) {
        AsyncImage(
            thumbnailUrl,
            "",
            modifier,
            { it },
            {}
        )
    }
}
