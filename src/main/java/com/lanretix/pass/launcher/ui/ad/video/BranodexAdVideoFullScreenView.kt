/*
 * Plays a full-screen video ad and keeps it in step with a dialog view model in both directions.
 * observeViewModel must run first: it stores the view model, sets autoPlay from loadAd, and
 * forwards play, seek and volume changes from LiveData to the player. bindVideoAd then binds the
 * ad with a listener that reports play-when-ready, playback state and position back to the view
 * model. Meanwhile onIsPlayingChanged starts or stops the periodic position updates.
 */
package com.lanretix.pass.launcher.ui.ad.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.video.BranodexVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.lanretix.pass.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BranodexAdVideoFullScreenView : BranodexVideoAdView {
    /**
     * Set only by observeViewModel; the coroutine in bind and onIsPlayingChanged both read it, so
     * reaching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BranodexAdVideoFullScreenDialogViewModel
    override var autoPlay: Boolean = false

    constructor(context: Context) : super(context) {
        disableReplayText()
        enableReplayText(resources.getString(R.string.branodex_ad_replay_text))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        disableReplayText()
        enableReplayText(resources.getString(R.string.branodex_ad_replay_text))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        disableReplayText()
        enableReplayText(resources.getString(R.string.branodex_ad_replay_text))
    }

    override fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener?
    ): Job? {
        val job = super.bind(bidId, videoInfo, videoAdListener)
        // Waits for the base bind job to finish, then restores the view model's saved seekbar
        // position, and starts playback only if autoPlay is already true at that moment.
        launch(Dispatchers.Main) {
            job?.join()
            setForeground(null)
            seekTo(viewModel.seekbarProgress.get().toLong())
            if (autoPlay) {
                setPlayWhenReady(true)
            }
        }
        return job
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release(true)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        viewModel.setIsPlaying(isPlaying)

        if (isPlaying) {
            // While playing, the position is reported every INTERVAL (200 ms) and reaches the view
            // model through onUpdatePosition in the listener from bindVideoAd; pausing stops these
            // reports.
            startUpdatePosition(interval = INTERVAL)
        } else {
            stopUpdatePosition()
        }
    }

    fun bindVideoAd(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
    ) {
        bind(bidId, videoInfo, object : VideoAdListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                super.onPlayWhenReadyChanged(playWhenReady)
                viewModel.onPlayWhenReadyChanged(playWhenReady)
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                viewModel.onPlaybackStateChanged(state)
            }

            override fun onUpdatePosition(position: Long, duration: Long) {
                super.onUpdatePosition(position, duration)
                viewModel.updateDuration(position, duration)
            }
        })
    }

    fun observeViewModel(viewLifecycleOwner: LifecycleOwner,viewModel: BranodexAdVideoFullScreenDialogViewModel) {
        this.viewModel = viewModel
        // loadAd runs asynchronously, so autoPlay may still be false when the coroutine in bind
        // checks it.
        viewModel.viewModelScope.launch {
            val loadAd: Boolean = viewModel.loadAd()
            autoPlay = loadAd
        }
        viewModel.changePlaying.observe(viewLifecycleOwner) { isPlay ->
            launch {
                // If exoPlayer is still null, the safe call skips the change and the play request
                // is lost.
                exoPlayer?.playWhenReady = isPlay
            }
        }
        viewModel.seekPosition.observe(viewLifecycleOwner) { position ->
            seekTo(position)
        }

        viewModel.volume.observe(viewLifecycleOwner) { volume ->
            setVolume(volume)
        }
    }

    companion object {
        private const val INTERVAL: Long = 200L //再生位置の更新間隔
    }
}
