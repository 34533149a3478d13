/*
 * Wraps the base video ad view as an inline overlay player. `bindWithCallbacks` builds a listener
 * that forwards start, stop and position events to caller lambdas, records the play state, then
 * binds. When the bind job finishes, audio is disabled, and playback resumes only if
 * `shouldResumeVideo`, `autoPlay` and no error all hold. A tap either starts playback or pauses it
 * and passes the position to the full-screen callback, and `restoreFromFullScreen` later seeks
 * back and picks how to continue. Detaching stores the position, resets the play state and
 * releases the player.
 */
package com.lanretix.pass.launcher.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.VideoStopType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("UnsafeOptInUsageError")
class OverlayVideoAdView : BranodexVideoAdView {

    /**
     * Each constructor calls `disableReplayText` after its base constructor, so every inflation
     * path gets the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        disableReplayText()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        disableReplayText()
    }

    constructor(context: Context) : super(context) {
        disableReplayText()
    }

    /**
     * 動画広告の再生状態・時間を保持する変数
     */
    private var isPlaying: Boolean = false
    /**
     * Set to PLAYING or AFTER_PLAY by the listener and reset to BEFORE_PLAY on detach; a drop stop
     * leaves it unchanged.
     */
    private var adVideoPlayState: AdClick.VideoPlayState = AdClick.VideoPlayState.BEFORE_PLAY
    /**
     * Null until the view has been detached once; after that it holds the position read on detach,
     * or 0 when none was returned.
     */
    private var detachedPosition: Long? = null

    private var shouldResumeVideo: Boolean = false

    /**
     * Defaults to false, so after bind the video stays paused even with `shouldResumeVideo` set,
     * until `restoreVideoState` sets `autoPlay`.
     */
    override var autoPlay: Boolean = false

    /**
     * Only a false `shouldResumeVideo` actively pauses. A false `autoPlay` or an error returns
     * with `playWhenReady` untouched, e.g. `shouldResumeVideo` true and `autoPlay` false changes
     * nothing.
     */
    private fun resumeVideoIfNeeded() {
        if (!shouldResumeVideo) {
            setPlayWhenReady(false)
            return
        }
        if (autoPlay.not()) return
        if (error) return
        setPlayWhenReady(true)
    }

    override fun bind(bidId: String, videoInfo: BranodexAdsResponse.VideoInfo, videoAdListener: VideoAdListener?): Job? {
        val job = super.bind(bidId, videoInfo, videoAdListener)
        // Waits for the base bind job so that `disableAudio` and the resume check act on the
        // player it set up; with a null job they run at once.
        launch {
            job?.join()
            disableAudio()
            resumeVideoIfNeeded()
        }
        return job
    }

    fun getAdVideoPlayState(): AdClick.VideoPlayState {
        return adVideoPlayState
    }

    fun getDetachedPosition() = detachedPosition

    override fun onDetachedFromWindow() {
        // The position is read inside a coroutine and falls back to 0 when `currentPosition`
        // returns null.
        launch {
            detachedPosition = currentPosition() ?: 0L
        }
        adVideoPlayState = AdClick.VideoPlayState.BEFORE_PLAY
        super.onDetachedFromWindow()
        release(true)
    }

    /**
     * The empty override never calls super, so the base class's lifecycle handling does not run
     * for this view.
     */
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        // Lifecycle events are not handled here
    }

    /**
     * Starts position updates when playback begins and stops them at any other change.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            startUpdatePosition()
        } else {
            stopUpdatePosition()
        }
    }

    /**
     * 動画広告のセット
     */
    fun bindWithCallbacks(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        onStartVideoAd: ((currentSeconds: Int, durationSeconds: Int) -> Unit)?,
        onStopVideoAd: ((currentSeconds: Int, durationSeconds: Int, type: VideoStopType) -> Unit)?,
        onUpdatePosition: ((position: Long, duration: Long) -> Unit)?, // 再生位置の更新を受け取る
        showVideoAdFullScreen: ((currentPosition: Long) -> Unit)?,
        shouldResumeVideo: Boolean
    ) {
        val videoAdListener = object : VideoAdListener {
            override fun onClickVideo() {
                super.onClickVideo()
                launch {
                    // Idle, or ready but paused, starts playback and ends the tap there; any other
                    // state (buffering, playing, ended) pauses and opens full screen.
                    val playbackState = playbackState()
                    // `isPlaying` here is the view's field, written by the listener's
                    // `onIsPlayingChanged`, not the player's own flag.
                    if (playbackState == Player.STATE_IDLE || (playbackState == Player.STATE_READY && !isPlaying)) {
                        setPlayWhenReady(true)
                        return@launch
                    } else {
                        setPlayWhenReady(false)
                    }
                    // An ended video hands over position 0, so full screen starts from the
                    // beginning.
                    val currentPosition = (if (playbackState == Player.STATE_ENDED) 0L else currentPosition()) ?: 0L
                    showVideoAdFullScreen?.invoke(currentPosition)
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                super.onPlayWhenReadyChanged(playWhenReady)
            }

            override fun onShowDetail() {
                super.onShowDetail()
            }

            override fun onHideDetail() {
                super.onHideDetail()
            }

            override fun onUpdatePosition(position: Long, duration: Long) {
                super.onUpdatePosition(position, duration)
                onUpdatePosition?.invoke(position, duration)
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)

                // Written before the coroutine starts, so a later tap sees the new value.
                this@OverlayVideoAdView.isPlaying = isPlaying

                launch {
                    // These stay 0 when `exoPlayer` is null, but then the second `let` skips every
                    // callback as well.
                    var currentPositionSeconds = 0
                    var durationSeconds = 0

                    exoPlayer?.let { exoPlayer ->
                        currentPositionSeconds = PlayerTimeUtils.getCurrentPositionSeconds(exoPlayer)
                        durationSeconds = PlayerTimeUtils.getDurationSeconds(exoPlayer)
                    }

                    exoPlayer?.let { exoPlayer ->
                        when {
                            exoPlayer.isPlaying -> {
                                adVideoPlayState = AdClick.VideoPlayState.PLAYING
                                onStartVideoAd?.invoke(currentPositionSeconds, durationSeconds)
                            }
                            playbackState() == Player.STATE_ENDED -> {
                                adVideoPlayState = AdClick.VideoPlayState.AFTER_PLAY
                                onStopVideoAd?.invoke(currentPositionSeconds, durationSeconds, VideoStopType.finished)
                            }
                            else -> {
                                onStopVideoAd?.invoke(currentPositionSeconds, durationSeconds, VideoStopType.drop)
                            }
                        }
                    }
                }
            }

            override fun onShowPlaybackTime() {
                super.onShowPlaybackTime()
            }

            override fun onHidePlaybackTime() {
                super.onHidePlaybackTime()
            }
        }
        // Stored before bind so the post-bind coroutine reads this call's value.
        this.shouldResumeVideo = shouldResumeVideo
        bind(bidId, videoInfo, videoAdListener)
    }

    /**
     * Does nothing once the video has ended; otherwise both flags take the same value, so true
     * resumes and false pauses.
     */
    fun restoreVideoState(shouldResumeVideo: Boolean): Job {
        return launch {
            val playbackState = playbackState()
            if (playbackState == Player.STATE_ENDED) return@launch
            this@OverlayVideoAdView.shouldResumeVideo = shouldResumeVideo
            autoPlay = shouldResumeVideo
            resumeVideoIfNeeded()
        }
    }

    /**
     * Seeks first, then takes at most one action: ended replays from the returned position,
     * `playWhenReady` resumes, idle only prepares, and any other state stays paused there.
     */
    fun restoreFromFullScreen(result: FullScreenBranodexVideoAdResult) {
        seekTo(result.position)

        when {
            result.playbackState == Player.STATE_ENDED -> {
                setPlayWhenReady(true) // play again when video ended
            }
            result.playWhenReady -> {
                setPlayWhenReady(true) // if video was playing, relaunch video
            }
            result.playbackState == Player.STATE_IDLE -> {
                prepare() // video not ready, prepare video
            }
        }
    }
}
