/*
 * A list-cell video ad view built on the library's list video ad view. bindAd stores its inputs so
 * rebind can replay them, waits for any pending recycle or bind job, and then decides whether to
 * restore a full-screen result, start or pause playback, or only arm scrolling. The scroll
 * override toggles playWhenReady by how much of the video surface is visible, and player callbacks
 * turn play and stop transitions into AdPlayerEvent log events. The flags attached, scrollable,
 * isStartScroll, isPlaying and videoStopType are shared by these paths and reset on window attach.
 * A full-screen result must be handed over before bindAd so that bindAd's playback update can
 * consume it.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexListVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.VideoStopType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BranodexNormalVideoAdView : BranodexListVideoAdView {

    /**
     * Generated once per view instance and sent with every start and stop event this view emits.
     */
    val sessionId = UUID.randomUUID().toString()

    /**
     * Overwritten by every bindAd and rebind. When it is false, updatePlayback only arms
     * scrolling, and scroll adjusts playback only while a video is already playing.
     */
    override var autoPlay = false

    /**
     * Set by startRecycle; a later bindAd waits for it while it is still active.
     */
    private var recycleJob: Job? = null

    private var onBindVideoAdListener: VideoAdListener? = null
    /**
     * These values are stored by bindAd. rebind returns early if the ad, listener or video info is
     * still null, so it does nothing before the first bindAd.
     */
    private var branodexAd: Ad.BranodexAd? = null
    private var adPlacement: Int? = null
    private var onBindVideoInfo: BranodexAdsResponse.VideoInfo? = null
    private var onPlayStateLogEvent: ((AdPlayerEvent) -> Unit)? = null
    private var isLargeAd = false
    /**
     * Reason attached to the next stop event. It is filled with list_scroll only while null, so a
     * type passed to rebind is kept. When null at stop time, drop is used.
     */
    private var videoStopType: VideoStopType? = null
    /**
     * Wall-clock millis when playing began. It is sent with the stop event and then cleared, so a
     * stop without a recorded start carries null.
     */
    var startTime: Long? = null
        private set

    /**
     * Gate for scroll; while false, scroll returns null without launching any work.
     */
    private var scrollable = false
    /**
     * Set once a scroll pass gets past the error and ended checks. A following non-resume update
     * then records list_scroll as the stop reason.
     */
    private var isStartScroll = false
    private var attached = false
    /**
     * Updated by onIsPlayingChanged so scroll can still pause or resume a playing video when
     * autoPlay is off.
     */
    private var isPlaying = false

    private var resultFullScreenBranodexVideoAd: FullScreenBranodexVideoAdResult? = null

    constructor(context: Context) : super(context) {
        // Exact class checks, so subclasses other than BranodexLargeVideoAdView get neither call
        // and keep the base replay-text setting.
        if (this::class.java == BranodexNormalVideoAdView::class.java) {
            disableReplayText()
        } else if (this::class.java == BranodexLargeVideoAdView::class.java) {
            enableReplayText(resources.getString(R.string.branodex_video_replay))
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (this::class.java == BranodexNormalVideoAdView::class.java) {
            disableReplayText()
        } else if (this::class.java == BranodexLargeVideoAdView::class.java) {
            enableReplayText(resources.getString(R.string.branodex_video_replay))
        }
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defInt: Int,
    ) : super(context, attributeSet, defInt) {
        if (this::class.java == BranodexNormalVideoAdView::class.java) {
            disableReplayText()
        } else if (this::class.java == BranodexLargeVideoAdView::class.java) {
            enableReplayText(resources.getString(R.string.branodex_video_replay))
        }
    }

    /**
     * Every path ends on Main with updatePlayback and then clears the stored full-screen result. A
     * pending recycle is joined first, and disableAudio runs only after a non-null bind job. The
     * method returns before playback is updated.
     */
    fun bindAd(
        branodexAd: Ad.BranodexAd,
        adPlacement: Int?,
        isLargeAd: Boolean,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener,
        shouldAutoPlay: Boolean,
        shouldResumeVideo: Boolean,
        isViewHolderAttachOrDetached: Boolean = false,
        branodexVideoAdPlayStateEvent: (AdPlayerEvent) -> Unit,
    ) {
        autoPlay = shouldAutoPlay
        onBindVideoAdListener = videoAdListener
        this.branodexAd = branodexAd
        this.adPlacement = adPlacement
        onBindVideoInfo = videoInfo
        onPlayStateLogEvent = branodexVideoAdPlayStateEvent
        this.isLargeAd = isLargeAd
        val bidId = branodexAd.ad.bidId

        // 未recycle
        if (recycleJob?.isActive == true) {
            launch(Dispatchers.Main) {
                // recycleJob is cleared only after the join, so another bindAd arriving meanwhile
                // still sees it active and waits too.
                recycleJob?.join()
                recycleJob = null
                bind(bidId, videoInfo, videoAdListener)?.join()
                disableAudio()
                updatePlayback(
                    shouldResumeVideo,
                    resultFullScreenBranodexVideoAd,
                    isViewHolderAttachOrDetached
                )
                resultFullScreenBranodexVideoAd = null
            }
            return
        }

        val bindJob = bind(bidId, videoInfo, videoAdListener)
        // A null result means there is no bind work to wait for, so disableAudio is skipped.
        if (bindJob == null) {
            launch(Dispatchers.Main) {
                updatePlayback(
                    shouldResumeVideo,
                    resultFullScreenBranodexVideoAd,
                    isViewHolderAttachOrDetached
                )
                resultFullScreenBranodexVideoAd = null
            }
            return
        }

        launch(Dispatchers.Main) {
            bindJob.join()
            disableAudio()
            updatePlayback(
                shouldResumeVideo,
                resultFullScreenBranodexVideoAd,
                isViewHolderAttachOrDetached
            )
            resultFullScreenBranodexVideoAd = null
        }
    }

    /**
     * A null state counts as STATE_IDLE and a null playWhenReady counts as false. ENDED wins, so
     * ended with playWhenReady true gives AFTER_PLAY, while buffering with playWhenReady false
     * gives BEFORE_PLAY.
     */
    suspend fun resolveAdClickState(): AdClick.VideoPlayState {
        val state = playbackState() ?: ExoPlayer.STATE_IDLE
        val ready = playWhenReady() ?: false
        return when {
            state == ExoPlayer.STATE_ENDED -> AdClick.VideoPlayState.AFTER_PLAY
            ready -> AdClick.VideoPlayState.PLAYING
            else -> AdClick.VideoPlayState.BEFORE_PLAY
        }
    }

    fun rebind(
        shouldResumeVideo: Boolean,
        videoStopType: VideoStopType?,
        shouldAutoPlay: Boolean,
        isViewHolderAttachOrDetached: Boolean,
        branodexVideoAdPlayStateEvent: (AdPlayerEvent) -> Unit,
    ) {
        // These two are stored before the null checks, so they persist even when nothing is bound.
        this.videoStopType = videoStopType
        autoPlay = shouldAutoPlay
        val branodexAd = branodexAd ?: return
        val onBindVideoAdListener = onBindVideoAdListener ?: return
        val onBindVideoInfo = onBindVideoInfo ?: return
        val isLargeAd = this.isLargeAd
        bindAd(
            branodexAd,
            adPlacement,
            isLargeAd,
            onBindVideoInfo,
            onBindVideoAdListener,
            shouldAutoPlay,
            shouldResumeVideo,
            isViewHolderAttachOrDetached,
            branodexVideoAdPlayStateEvent,
        )
    }

    fun resetStartScroll() {
        isStartScroll = false
    }

    fun startRecycle() {
        recycleJob = recycle()
    }

    /**
     * Starts playback regardless of visibility and re-arms scroll.
     */
    fun resumePlayback() {
        setPlayWhenReady(true)
        scrollable = true
    }

    /**
     * Checks run in order: full-screen result, then no resume (pause), then autoPlay off, then
     * ended, detached or error (left untouched), then attach or detach (delegate to scroll), and
     * finally a visibility check.
     */
    private fun updatePlayback(
        shouldResumeVideo: Boolean,
        result: FullScreenBranodexVideoAdResult?,
        isViewHolderAttachOrDetached: Boolean,
    ) {
        // The result's position is restored first. ENDED or playWhenReady resumes play, IDLE only
        // prepares, and any other state just keeps the seek.
        if (result != null) {
            seekTo(result.position)
            when {
                result.playbackState == ExoPlayer.STATE_ENDED -> {
                    setPlayWhenReady(true)
                }
                result.playWhenReady -> {
                    setPlayWhenReady(true)
                }
                result.playbackState == ExoPlayer.STATE_IDLE -> {
                    prepare()
                }
            }
            scrollable = true
            return
        }

        if (!shouldResumeVideo) {
            if (isStartScroll && videoStopType == null) {
                videoStopType = VideoStopType.list_scroll
            }
            scrollable = false
            isStartScroll = false
            setPlayWhenReady(false)
            return
        }
        if (!autoPlay) {
            scrollable = true
            return
        }
        if (STATES[bidId] == State.ENDED) {
            return
        }
        if (!attached) {
            return
        }
        if (error) {
            return
        }
        if (isViewHolderAttachOrDetached) {
            scroll()
            scrollable = true
        } else {
            // Plays when at least half the view height is visible. Example: with height 600, half
            // is 300, so a visible height of 320 plays and 250 pauses. If either value is zero,
            // playback is unchanged and scrollable stays false.
            val rect = Rect()
            if (!videoTextureView.getLocalVisibleRect(rect)) {
                return
            }
            scrollable = false
            val screenHeightHalf = height / 2
            val playWhenReady = rect.height() >= screenHeightHalf
            if (screenHeightHalf != 0 && rect.height() != 0) {
                setPlayWhenReady(playWhenReady)
                scrollable = true
            }
        }
    }

    /**
     * Whole seconds from PlayerTimeUtils, or null when no player exists; onIsPlayingChanged then
     * reports 0.
     */
    private val currentPositionSecond : Int? get() = exoPlayer?.let { PlayerTimeUtils. getCurrentPositionSeconds(it) }
    private val durationSecond : Int? get() = exoPlayer?.let { PlayerTimeUtils.getDurationSeconds(it) }

    /**
     * A reattached view starts with no stop reason, no pending full-screen result, no scroll in
     * progress and scrolling disarmed. startTime is not reset here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        scrollable = false
        videoStopType = null
        resultFullScreenBranodexVideoAd = null
        isStartScroll = false
        isPlaying = false
    }

    /**
     * While detached, updatePlayback returns before touching playback and scroll does nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        scrollable = false
    }

    /**
     * Empty override, so the base class's lifecycle handling is not invoked.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        super.onIsPlayingChanged(playing)
        // isPlaying is updated before the ad null check, so it tracks the player even when no ad
        // is bound.
        isPlaying = playing
        val currentPosition = currentPositionSecond ?: 0
        val duration = durationSecond ?: 0
        val branodexAd = branodexAd ?: return

        if (playing) {
            startTime = System.currentTimeMillis()
            onPlayStateLogEvent?.invoke(
                AdPlayerEvent.PlayWhenReadyStartEvent(
                    branodexAd,
                    true,
                    currentPosition,
                    duration,
                    adPlacement,
                    isLargeAd,
                    sessionId
                )
            )
        } else {
            // ENDED for this bidId is reported as finished. Otherwise the recorded reason is used,
            // or drop when none was recorded.
            val stopType = when {
                STATES[bidId] == State.ENDED -> VideoStopType.finished
                else -> videoStopType ?: VideoStopType.drop
            }
            onPlayStateLogEvent?.invoke(
                AdPlayerEvent.PlayWhenReadyStopEvent(
                    branodexAd,
                    true,
                    currentPosition,
                    duration,
                    adPlacement,
                    isLargeAd,
                    stopType,
                    startTime,
                    sessionId
                )
            )
            startTime = null
        }
    }

    /**
     * Every state change is forwarded once an ad is bound; none are forwarded before that.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        val branodexAd = branodexAd ?: return
        onPlayStateLogEvent?.invoke(
            AdPlayerEvent.PlaybackStateChangedEvent(
                branodexAd,
                playbackState,
            )
        )
    }

    /**
     * Runs in a launched coroutine and reads view geometry on Main. Example: with height 600 and a
     * visible rect from top 0 to bottom 280, 280 is less than 300, so playback pauses and
     * list_scroll is recorded.
     */
    override fun scroll(): Job? {
        if (!scrollable) {
            return null
        }
        return launch {
            if (error) {
                return@launch
            }
            if (STATES[bidId] == State.ENDED) {
                return@launch
            }
            // Set before the autoPlay check, so a pass that changes nothing still marks a scroll
            // as started.
            isStartScroll = true
            if (!autoPlay && !isPlaying) {
                return@launch
            }
            val rect = Rect()
            val visibleRect = withContext(Dispatchers.Main) {
                videoTextureView.getLocalVisibleRect(rect)
            }
            if (!visibleRect) {
                return@launch
            }
            val screenHeightHalf = withContext(Dispatchers.Main) {
                height / 2
            }
            val playbackEnabled = when {
                // Only rects anchored at the top edge, or ending at videoHeight, are judged; any
                // other rect leaves playback unchanged.
                rect.top == 0 && rect.bottom == rect.height() -> rect.height() >= screenHeightHalf
                rect.top + rect.height() == videoHeight -> rect.height() >= screenHeightHalf
                else -> return@launch
            }
            if (!playbackEnabled && videoStopType == null) {
                videoStopType = VideoStopType.list_scroll
            }
            exoPlayer?.playWhenReady = playbackEnabled
        }
    }

    /**
     * Ignored unless an ad is bound and its bidId matches the target. The next bindAd consumes the
     * stored value and clears it.
     */
    fun setResultFullScreenBranodexVideoAd(fullScreenBranodexVideoAdResult: FullScreenBranodexVideoAdResult) {
        val bidId = branodexAd?.ad?.bidId
        if (bidId != null && bidId == fullScreenBranodexVideoAdResult.targetAdBidId) {
            resultFullScreenBranodexVideoAd = fullScreenBranodexVideoAdResult
        }
    }
}
