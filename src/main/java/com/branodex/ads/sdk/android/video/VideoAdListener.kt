package com.branodex.ads.sdk.android.video

/**
 * Interface definition for a callback to be invoked when an event occurs in the video ad.
 */
interface VideoAdListener {
    /**
     * Every callback defaults to a no-op, so implementers override only the events they need.
     */
    fun onShowDetail() {}
    fun onHideDetail() {}
    fun onShowPlaybackTime() {}
    fun onHidePlaybackTime() {}

    fun onUpdatePosition(playbackTime: Long, duration: Long) {}
    fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}
    fun onPlaybackStateChanged(playbackState: Int) {}
    fun onIsPlayingChanged(isPlaying: Boolean) {}
    fun onVolumeChanged(volume: Float) {}
    fun onClickVideo() {}
}
