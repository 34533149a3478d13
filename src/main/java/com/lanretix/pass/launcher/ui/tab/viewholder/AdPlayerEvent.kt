/*
 * Defines the closed set of events an ad player reports, each carrying the ad it concerns. Start
 * and stop events hold playback position, duration and session data, and the state-change event
 * holds a raw playback state number. Each event overrides toString so log output uses an "On..."
 * label instead of the class name.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.log.entity.VideoStopType

/**
 * Being sealed, a when over these events can cover all three subclasses without an else branch.
 */
sealed class AdPlayerEvent {
    data class PlayWhenReadyStartEvent(
        val ad: Ad.BranodexAd,
        private val playWhenReady: Boolean,
        val currentPositionSecond: Int,
        val durationSecond: Int,
        val adPlacement: Int?,
        private val isLargeAd: Boolean,
        val sessionId: String,
    ) : AdPlayerEvent() {
        override fun toString(): String =
            "OnPlayWhenReadyStart(ad=$ad, playWhenReady=$playWhenReady, currentPositionSecond=$currentPositionSecond, " +
                "durationSecond=$durationSecond, adPlacement=$adPlacement, isLargeAd=$isLargeAd, sessionId=$sessionId)"
    }

    /**
     * Stop type and start time may be null; the string form then prints them as null.
     */
    data class PlayWhenReadyStopEvent(
        val ad: Ad.BranodexAd,
        private val playWhenReady: Boolean,
        val currentPositionSecond: Int,
        val durationSecond: Int,
        val adPlacement: Int?,
        val isLargeAd: Boolean,
        val videoStopType: VideoStopType?,
        val startTime: Long?,
        val sessionId: String,
    ) : AdPlayerEvent() {
        override fun toString(): String =
            "OnPlayWhenReadyStop(ad=$ad, playWhenReady=$playWhenReady, currentPositionSecond=$currentPositionSecond, " +
                "durationSecond=$durationSecond, adPlacement=$adPlacement, isLargeAd=$isLargeAd, " +
                "videoStopType=$videoStopType, startTime=$startTime, sessionId=$sessionId)"
    }

    data class PlaybackStateChangedEvent(
        val ad: Ad.BranodexAd,
        val playBackState: Int,
    ) : AdPlayerEvent() {
        override fun toString(): String =
            "OnPlaybackStateChanged(ad=$ad, playBackState=$playBackState)"
    }
}
