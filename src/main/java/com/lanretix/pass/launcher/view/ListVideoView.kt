/*
 * Plays a muted video inside a list row through an ExoPlayer it builds per URL, and toggles its
 * own progress bar and pause icon plus the cover, finished overlay and replay button found in its
 * parent View. playVideo builds the player, attaches the state listener and binds the replay
 * button. startPlayback calls playVideo when no player exists, stores the row's placement, item
 * and callbacks, requests play and reports a start event. The listener reports the end of a
 * playback through the stored callback. releasePlayer drops the player so the next startPlayback
 * builds a new one.
 */
package com.lanretix.pass.launcher.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.extension.postDelayed
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.log.entity.VideoStopType
import java.util.UUID

@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
class ListVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    companion object {
        private const val START_POSITION = 0L
        private const val SOUND_OFF = 0f
        /**
         * Alpha used to dim the view while paused or finished; CLEAR restores full opacity in
         * startPlayback.
         */
        private const val BLUR = 0.6f
        private const val CLEAR = 1f
    }

    /**
     * Null until playVideo and again after releasePlayer; every use goes through ?., so calls made
     * without a player do nothing.
     */
    var exoPLayer: ExoPlayer? = null
    /**
     * Set by startPlayback and called on the end of a stream with placement, item and duration in
     * seconds; the replay button reuses it.
     */
    private var finishedAction: ((Int, TabListRowItem?, Int) -> Unit)? = null
    /**
     * Kept so the replay button can restart playback without the caller passing the logger again;
     * set only when the item carries a video.
     */
    private var lastSendStartedLog: ((Int, Long, String, TabListRowItem, Long, Long) -> Unit)? = null
    private var isDisplayComplete = false
    private var sendFinishedLog = false
    /**
     * Stays false until the first startPlayback; after that, a startPlayback on a paused player
     * starts a new session id.
     */
    var isRestart = false
    var placement: Int = 0
    var item: TabListRowItem? = null
    /**
     * Tags the start, stop and replay events; renewed in startPlayback when a paused player is
     * restarted.
     */
    var videoSessionId: String = UUID.randomUUID().toString()

    /**
     * Builds a progressive source, meaning one media file fetched over HTTP with the default data
     * source.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        return mediaSource
    }

    /**
     * The progress bar is looked up once and captured by the listener; each playVideo builds a new
     * player, so each player gets its own listener.
     */
    private fun setupPlayerListener() {
        val progressBar = findViewById<ProgressBar>(R.id.videoProgressBar)
        exoPLayer?.addListener(
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Reads PlayerView's player, which preparePlayer points at exoPLayer right
                    // after this listener is attached.
                    val isPlaying = player?.isPlaying == true
                    // Treat an ended stream as finished only if `player` was still set to play.
                    // sendFinishedLog makes this branch run once per playback; startPlayback
                    // resets it.
                    if (playbackState == Player.STATE_ENDED && player?.playWhenReady == true) {
                        if (!sendFinishedLog) {
                            finishedAction?.invoke(
                                placement,
                                item,
                                PlayerTimeUtils.getDurationSeconds(exoPLayer)
                            )
                            // With playWhenReady false, a later STATE_ENDED goes to the else
                            // branch, which ignores it.
                            exoPLayer?.playWhenReady = false
                            sendFinishedLog = true
                            postDelayed(500L) {
                                progressBar.visibility = View.GONE
                            }
                            // Dims the view and shows the finished overlay; the cast throws if the
                            // parent is not a View.
                            alpha = BLUR
                            (parent as View).findViewById<View>(R.id.videoFinishedView).visibility = View.VISIBLE
                        }
                    } else {
                        // Buffering or idle shows the spinner; ready hides it only when playback
                        // is really running, so a paused ready player keeps its current state.
                        when (playbackState) {
                            Player.STATE_BUFFERING,
                            Player.STATE_IDLE -> {
                                progressBar.visibility = View.VISIBLE
                            }

                            Player.STATE_READY -> {
                                if (isPlaying) {
                                    progressBar.visibility = View.GONE
                                    exoPLayer?.playWhenReady = true
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Attaches the player, rewinds, keeps it paused and muted, and hides the finished overlay. A
     * replay click logs with "" and 0 for a null item, rewinds, then restarts through
     * startPlayback with the stored callbacks; if either callback is null the click stops after
     * the seek.
     */
    private fun preparePlayer(sendRestartClickLog: (VideoButtonClick) -> Unit) {
        // プレイヤーを設定
        player = exoPLayer
        exoPLayer?.seekTo(START_POSITION)
        exoPLayer?.playWhenReady = false
        exoPLayer?.volume = SOUND_OFF
        (this.parent as View).findViewById<View?>(R.id.videoFinishedView)?.visibility = View.GONE
        (this.parent as View).findViewById<View?>(R.id.videoReplayButton)?.setOnClickListener {
            val restartClickLog = VideoButtonClick(
                item?.viewLocation.orEmpty(),
                "play_again_button",
                item?.articleId ?: 0L,
                item?.videoId ?: 0L,
                videoSessionId,
                placement
            )
            sendRestartClickLog(restartClickLog)
            exoPLayer?.seekTo(START_POSITION)
            startPlayback(
                placement = placement,
                item = item,
                sendStartedLog = lastSendStartedLog ?: return@setOnClickListener,
                sendRestartClickLog = sendRestartClickLog,
                action = finishedAction ?: return@setOnClickListener
            )
        }
    }

    // 動画再生
    fun playVideo(url: String?, sendRestartClickLog: (VideoButtonClick) -> Unit) {
        // A null url returns before anything changes, so no player is built and the later player
        // calls in startPlayback do nothing.
        val uri = Uri.parse(url ?: return)
        val mediaSource: MediaSource = createMediaSource(uri)
        visibility = View.VISIBLE
        // プレイヤー設定。指定した動画ソースを設定
        exoPLayer = ExoPlayer.Builder(context).build().apply {
            setMediaSource(mediaSource)
            prepare()
            seekTo(START_POSITION)
        }
        setupPlayerListener()
        preparePlayer(sendRestartClickLog)
    }

    fun isVideoVisible(): Boolean {
        // True only while the parent's finished overlay is visible; false if the parent is not a
        // View or has no overlay.
        val imageView = (this.parent as? View)?.findViewById<View?>(R.id.videoFinishedView)
        return imageView?.visibility == View.VISIBLE
    }

    fun isPlaying(): Boolean = exoPLayer?.isPlaying == true

    fun pausePlayback(
        placement: Int,
        item: TabListRowItem?,
        isUserInitiated: VideoStopType?,
        sendStoppedLog: (Int, Long, String, TabListRowItem, VideoStopType?) -> Unit
    ) {
        // Dims even when nothing is playing; the pause, pause icon and stop event happen only
        // while playing, with the position reported in whole seconds.
        alpha = BLUR
        if (exoPLayer?.isPlaying == true) {
            exoPLayer?.playWhenReady = false
            findViewById<ImageView>(R.id.videoPauseIcon).visibility = View.VISIBLE
            if (item == null) return
            // 動画停止イベントを送信
            sendStoppedLog(
                placement,
                PlayerTimeUtils.getCurrentPositionSeconds(exoPLayer).toLong(),
                videoSessionId,
                item,
                isUserInitiated
            )
        }
    }

    /**
     * Pauses, stops and releases before dropping the references; player = null detaches it from
     * this PlayerView, and isRestart = false keeps the session id on the next start.
     */
    fun releasePlayer() {
        exoPLayer?.playWhenReady = false
        exoPLayer?.stop()
        exoPLayer?.release()
        exoPLayer = null
        player = null
        finishedAction = null
        placement = 0
        item = null
        isRestart = false
    }

    fun startPlayback(
        placement: Int,
        item: TabListRowItem?,
        sendStartedLog: (Int, Long, String, TabListRowItem, Long, Long) -> Unit,
        sendRestartClickLog: (VideoButtonClick) -> Unit,
        action: (Int, TabListRowItem?, Int) -> Unit
    ) {
        // On the first call isRestart is false, so the id from construction is kept; on a later
        // call while paused a new UUID is written back to the article item. With no player, null
        // == false fails, so there is no renewal.
        if (isRestart && exoPLayer?.isPlaying == false) {
            videoSessionId = UUID.randomUUID().toString()
            (item?.listItem as? ListItem.ArticleListItem)?.let {
                it.videoSessionId = videoSessionId
            }
        }
        isRestart = true
        // Non-article items give a null url, so playVideo returns without building a player.
        if (exoPLayer == null) {
            playVideo(
                url = (item?.listItem as? ListItem.ArticleListItem)?.content?.video?.url,
                sendRestartClickLog = sendRestartClickLog
            )
        }
        finishedAction = action
        this.placement = placement
        this.item = item

        alpha = CLEAR
        // Cleared so the listener can report the end of this playback.
        sendFinishedLog = false
        (parent as View).findViewById<View?>(R.id.videoCoverView)?.visibility = View.GONE
        (parent as View).findViewById<View>(R.id.videoFinishedView).visibility = View.GONE
        exoPLayer?.playWhenReady = true
        findViewById<ImageView>(R.id.videoPauseIcon).visibility = View.GONE

        // 動画再生開始イベントを送信
        if (item == null) return
        // The start event and lastSendStartedLog are set only for article items with a video, so
        // replay needs a start that was logged earlier.
        val video = (item.listItem as? ListItem.ArticleListItem)?.content?.video ?: return
        lastSendStartedLog = sendStartedLog
        sendStartedLog(
            placement,
            PlayerTimeUtils.getCurrentPositionSeconds(exoPLayer).toLong(),
            videoSessionId,
            item,
            System.currentTimeMillis(),
            video.id
        )
    }
}
