/*
 * Pairs the player's current position and duration, using zero for each when no player exists.
 */
package com.branodex.ads.sdk.android.video

private inline val BranodexVideoAdView.positionAndDuration: Pair<Long, Long>
    get() {
        val position = exoPlayer?.currentPosition ?: 0L
        val duration = exoPlayer?.duration ?: 0L
        return Pair(position, duration)
    }
