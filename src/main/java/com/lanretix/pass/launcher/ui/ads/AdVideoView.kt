/*
 * Shows a Branodex video ad that is muted and kept in step with its own play state (STAND_BY,
 * START, PAUSE, ENDED), which player callbacks update. observeVideoAd sets up the LiveData
 * observers and the ad listener and then binds the ad. bind waits for the base binding before it
 * mutes and tries to autoplay. Lifecycle events, visibility changes and the control dialog all go
 * through the same pause and resume helpers. A tap during playback pauses the ad and hands its
 * position to the full-screen callback, and the full-screen result is later applied back by
 * seeking.
 */
package com.lanretix.pass.launcher.ui.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.video.VideoState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AdVideoView : BranodexVideoAdView {

    /**
     * Each of the three constructors calls disableReplayText, so the call runs however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        disableReplayText()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        disableReplayText()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        disableReplayText()
    }

    /** 自動再生可否 */
    override var autoPlay: Boolean = false

    /** リリース時の再生位置 */
    private var detachedPosition: Long? = null

    /** UIの状態 */
    private var videoState: VideoState = VideoState.STAND_BY

    /** 動画状態制御ダイアログを表示中かどうかのフラグ */
    private var showVideoStateControlDialog = false

    /**
     * 広告をバインドし、バインド完了後に音声を無効化して再生可能であれば再生する。
     */
    override fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        listener: VideoAdListener?
    ): Job? {
        // The base bind may return null, in which case the coroutine goes straight on to muting
        // and autoplay without waiting. The same job is returned so callers can wait on the
        // binding as well.
        val job = super.bind(bidId, videoInfo, listener)
        launch {
            job?.join()
            disableAudio()
            playIfAllowed()
        }
        return job
    }

    override fun onDetachedFromWindow() {

        launch {
            // Stores the playhead when the view leaves the window, using 0 when currentPosition()
            // gives null.
            detachedPosition = currentPosition() ?: 0
        }

        super.onDetachedFromWindow()
        release(true)
    }

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {

        // ON_PAUSE always pauses. ON_RESUME restarts playback only from PAUSE, so a video in
        // STAND_BY or ENDED is not started by a resume.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                pauseVideo()
            }
            Lifecycle.Event.ON_RESUME -> {
                if (videoState == VideoState.PAUSE) {
                    // 停止状態であれば動画を再開する
                    playIfAllowed()
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /** 動画を停止する。 */
    private fun pauseVideo() {
        // Only START becomes PAUSE. STAND_BY and ENDED keep their state, so a later resume leaves
        // them alone, but playWhenReady is turned off in every case.
        if (videoState == VideoState.START) {
            videoState = VideoState.PAUSE
        }
        setPlayWhenReady(false)
    }

    /** 動画を再生できるときに再生する。*/
    private fun playIfAllowed() {
        // Playback needs all three conditions: no control dialog is showing, autoPlay is true and
        // no error is set.
        if (showVideoStateControlDialog.not() && autoPlay && error.not()) {
            setPlayWhenReady(true)
        }
    }

    @Suppress("DuplicatedCode")
    fun observeVideoAd(
        lifecycleOwner: LifecycleOwner,
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        onStartVideoAd: ((position: Int, duration: Int) -> Unit)?,
        onStopVideoAd: ((position: Int, duration: Int, type: VideoStopType) -> Unit)?,
        onChangeAdVideoPlayState: ((state: AdClick.VideoPlayState) -> Unit)?,
        showVideoAdFullScreen: ((position: Long?) -> Unit)?,
        onResultVideoAdFullScreenLiveData: LiveData<FullScreenBranodexVideoAdResult?>,
        isVisibleBottomLayoutLiveData: LiveData<Boolean>,
        resumeAdVideoStateLiveData: LiveData<Boolean>,
        hiddenChangedLiveData: LiveData<Boolean>
    ) {

        // Results for other bids and null results are ignored. STATE_ENDED or playWhenReady
        // resumes playback, while STATE_IDLE only prepares the player. The seek runs on every
        // matching result; for example, a READY result with playWhenReady false just seeks to its
        // position.
        onResultVideoAdFullScreenLiveData.observe(lifecycleOwner, Observer { result ->

            result ?: return@Observer

            if (result.targetAdBidId == bidId) {
                if (result.playbackState == Player.STATE_ENDED) {
                    setPlayWhenReady(true)
                } else if (result.playWhenReady) {
                    setPlayWhenReady(true)
                } else if (result.playbackState == Player.STATE_IDLE) {
                    prepare()
                }
                seekTo(result.position)
            }
        })

        // true clears the dialog flag and resumes a paused video. false sets the flag before
        // pausing, so playIfAllowed refuses to play until true arrives again.
        resumeAdVideoStateLiveData.observe(lifecycleOwner, Observer { result ->
            if (result == true) {
                launch {
                    showVideoStateControlDialog = false
                    if (videoState == VideoState.PAUSE) {
                        // 停止状態であれば動画を再開する
                        playIfAllowed()
                    }
                }
            } else {
                launch {
                    showVideoStateControlDialog = true
                    pauseVideo()
                }
            }
        })

        // Being hidden acts like ON_PAUSE and being shown acts like ON_RESUME.
        hiddenChangedLiveData.observe(lifecycleOwner, Observer { hiddenChanged ->
            if (hiddenChanged) {
                onStateChanged(lifecycleOwner, Lifecycle.Event.ON_PAUSE)
            } else {
                onStateChanged(lifecycleOwner, Lifecycle.Event.ON_RESUME)
            }
        })

        // The view's visibility and its playback change together: GONE pauses it and VISIBLE
        // resumes it if it was paused.
        isVisibleBottomLayoutLiveData.observe(lifecycleOwner, Observer { isVisible ->
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                onStateChanged(lifecycleOwner, Lifecycle.Event.ON_RESUME)
            } else {
                onStateChanged(lifecycleOwner, Lifecycle.Event.ON_PAUSE)
            }
        })

        val videoAdListener = object : VideoAdListener {
            override fun onClickVideo() {
                super.onClickVideo()
                launch {
                    // STAND_BY and PAUSE start inline playback. START stops playback and opens
                    // full screen at the current position. ENDED opens full screen from 0.
                    when (videoState) {
                        VideoState.STAND_BY,
                        VideoState.PAUSE -> {
                            setPlayWhenReady(true)
                        }
                        VideoState.START -> {

                            setPlayWhenReady(false)
                            showVideoAdFullScreen?.invoke(currentPosition() ?: 0)
                        }
                        VideoState.ENDED -> {

                            setPlayWhenReady(false)
                            showVideoAdFullScreen?.invoke(0)
                        }
                        else -> {
                            // do nothing.
                        }
                    }
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                super.onPlayWhenReadyChanged(playWhenReady)
                launch {

                    // Position and duration come from PlayerTimeUtils in seconds, and both are 0
                    // while there is no exoPlayer.
                    val position = exoPlayer?.let {
                        PlayerTimeUtils.getCurrentPositionSeconds(it)
                    } ?: 0
                    val duration = exoPlayer?.let {
                        PlayerTimeUtils.getDurationSeconds(it)
                    } ?: 0

                    // Any change to true reports a start and sets START. A change to false counts
                    // as a drop unless the player has reached STATE_ENDED.
                    if (playWhenReady) {
                        onStartVideoAd?.invoke(position, duration)
                        videoState = VideoState.START
                        onChangeAdVideoPlayState?.invoke(AdClick.VideoPlayState.PLAYING)
                    } else {
                        // もし動画を最後まで再生していたら end
                        if (playbackState() != Player.STATE_ENDED) {

                            onStopVideoAd?.invoke(position, duration, VideoStopType.drop)
                        } else {
                            // Only a natural end moves the state to ENDED and reports AFTER_PLAY
                            // and a finished stop.
                            videoState = VideoState.ENDED
                            onChangeAdVideoPlayState?.invoke(AdClick.VideoPlayState.AFTER_PLAY)
                            onStopVideoAd?.invoke(position, duration, VideoStopType.finished)
                        }
                    }
                }
            }
        }

        // 広告をバインドする
        bind(bidId, videoInfo, videoAdListener)
    }
}
