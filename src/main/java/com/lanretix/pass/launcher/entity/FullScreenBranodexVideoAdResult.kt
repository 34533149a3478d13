package com.lanretix.pass.launcher.entity

/**
 * Playback snapshot for the ad whose bid id matches FullScreenBranodexVideoAd.getBidId.
 */
data class FullScreenBranodexVideoAdResult(
    val targetAdBidId: String,
    val playWhenReady: Boolean,
    val playbackState: Int,
    val position: Long,
)
