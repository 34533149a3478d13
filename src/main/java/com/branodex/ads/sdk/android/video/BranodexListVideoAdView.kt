/*
 * A list-hosted video ad view that plays or pauses its player as the list scrolls and keeps each
 * bid's playback progress across view reuse. On attach it finds the nearest RecyclerView ancestor
 * and registers a scroll listener. Each scroll event cancels the previous scroll job and launches
 * scroll(), which measures the visible part of the texture view and sets playWhenReady. Two
 * companion maps keyed by bid id record the playback state and the position saved on detach; bind
 * uses the state to pick the overlay, and setMediaSource uses the position to resume. Once
 * playback completes, the scroll listener is removed and the end screen stays up.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.BranodexAdsResponse
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class BranodexListVideoAdView : BranodexVideoAdView {
    enum class State {
        STARTED,
        ENDED,
    }

    companion object {
        /**
         * Shared by all instances; written on detach unless the bid has ended, and read in
         * setMediaSource. Weak keys let an entry vanish once its bid id string is no longer
         * referenced elsewhere.
         */
        private val PAUSED_POSITIONS = WeakHashMap<String?, Long?>()
        /**
         * A missing entry means the bid has never played; STARTED is set when playWhenReady turns
         * true, and ENDED when playback completes at a nonzero position.
         */
        val STATES = WeakHashMap<String, State>()
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var scrollJob: Job? = null

    /**
     * Captured on first access and never refreshed, so later size changes of the texture view are
     * not reflected here.
     */
    protected val videoHeight by lazy(LazyThreadSafetyMode.NONE) { videoTextureView.height }

    /**
     * The minimum visible height for playback in scroll(); for a 400px texture view it is 200px.
     */
    protected val playHeight by lazy(LazyThreadSafetyMode.NONE) { videoTextureView.height / 2 }

    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var recyclerView: RecyclerView? = null

    // onScrollListenerとrecyclerViewの更新を排他する
    private val onScrollListenerMutex = Mutex()

    /**
     * Walks up the parent chain and returns null once a parent is null, so a view outside any
     * RecyclerView gets no scroll listener.
     */
    private tailrec fun findRecyclerView(viewParent: ViewParent?): RecyclerView? {
        if (viewParent is RecyclerView) {
            return viewParent
        } else {
            return findRecyclerView(viewParent?.parent ?: return null)
        }
    }

    /**
     * スクロールリスナーをremoveする
     */
    private fun removeOnScrollListener() {
        // Runs on Main under the same mutex as the add in onAttachedToWindow, so the two never
        // interleave; if no listener was registered, it does nothing.
        launch(Dispatchers.Main) {
            onScrollListenerMutex.withLock {
                val listener = onScrollListener ?: return@launch
                recyclerView?.removeOnScrollListener(listener)
                onScrollListener = null
                recyclerView = null
            }
        }
    }

    override suspend fun setMediaSource(mediaSource: MediaSource) {
        // 終了済みの場合には続きからの再生ではなく、先頭から再生開始
        val position = if (bidId == null || STATES[bidId] == State.ENDED) {
            0L
        } else {
            // A bid that was never paused on detach also starts from 0.
            PAUSED_POSITIONS[bidId] ?: 0L
        }
        exoPlayer?.setMediaSource(mediaSource, position)
        // Prepare only when resuming; at position 0, onPlayWhenReadyChanged prepares the idle
        // player once playback is requested.
        if (position != 0L) {
            exoPlayer?.prepare()
        }
    }

    override fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener?,
    ): Job? {
        // Rebinding the same bid without an error returns null and leaves the overlay and player
        // untouched, so in-place rebinds don't restart loading.
        if (error || bidId != this.bidId) {
            error = false
            when (STATES[bidId]) {
                null -> {
                    // 初期表示はビデオ画像、再生ボタン表示
                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.VISIBLE
                    playImage.visibility = View.VISIBLE
                    endGroup.visibility = View.INVISIBLE
                    videoAdListener?.onHideDetail()
                    videoAdListener?.onHidePlaybackTime()
                    videoAdListener?.onUpdatePosition(0, 0)
                }
                State.STARTED -> {
                    // 再生開始済みの場合はサムネイル非表示、再生ボタン表示
                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE
                    playImage.visibility = View.VISIBLE
                    endGroup.visibility = View.INVISIBLE
                    videoAdListener?.onHideDetail()
                    videoAdListener?.onHidePlaybackTime()
                    videoAdListener?.onUpdatePosition(0, 0)
                }
                State.ENDED -> {
                    // 再生終了済みの場合には再生ボタン非表示、終了画面表示
                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE
                    playImage.visibility = View.INVISIBLE
                    endGroup.visibility = View.VISIBLE
                    videoAdListener?.onShowDetail()
                    videoAdListener?.onHidePlaybackTime()
                    videoAdListener?.onUpdatePosition(0, 0)
                }
            }
            return super.bind(bidId, videoInfo, videoAdListener)
        }
        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Lazy so the listener is created, and stored in onScrollListener, only when a
        // RecyclerView was found; the safe call below skips evaluating the value otherwise.
        val lazyScrollListener = lazy(LazyThreadSafetyMode.NONE) {
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Cancelling the previous job lets only the latest scroll position decide
                    // playWhenReady.
                    scrollJob?.let {
                        if (it.isActive) {
                            it.cancel()
                        }
                    }
                    scrollJob = scroll()
                }
            }.also {
                onScrollListener = it
            }
        }

        launch(Dispatchers.Main) {
            onScrollListenerMutex.withLock {
                // Reuses a RecyclerView found earlier; removeOnScrollListener clears it so the
                // next attach searches again.
                recyclerView = recyclerView ?: findRecyclerView(parent)
                recyclerView?.addOnScrollListener(
                    lazyScrollListener.value
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        launch {
            // This call only launches its own coroutine, so the removal is not awaited here.
            removeOnScrollListener()

            // Waiting for an in-flight scroll job keeps it from setting playWhenReady back to true
            // after the pause below.
            scrollJob?.join()

            exoPlayer?.playWhenReady = false

            when (STATES[bidId]) {
                State.ENDED -> Unit
                else -> {
                    // Saved so that reattaching resumes from here; ended bids are skipped so they
                    // restart from 0.
                    PAUSED_POSITIONS[bidId] = exoPlayer?.currentPosition
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        if (playWhenReady) {
            if (exoPlayer?.playbackState == Player.STATE_IDLE) {
                exoPlayer?.prepare()
            }
            // Marking STARTED makes a later bind of this bid hide the thumbnail.
            bidId?.let { STATES[it] = State.STARTED }
            launch(Dispatchers.Main) {
                playImage.visibility = View.INVISIBLE
                videoAdListener?.onShowPlaybackTime()
                videoAdListener?.onPlayWhenReadyChanged(true)
            }
        } else {
            // For an ended bid the play button stays hidden because the end screen is showing.
            if (STATES[bidId] != State.ENDED) {
                launch(Dispatchers.Main) {
                    playImage.visibility = View.VISIBLE
                    videoAdListener?.onHidePlaybackTime()
                    videoAdListener?.onPlayWhenReadyChanged(false)
                }
            } else {
                launch(Dispatchers.Main) {
                    playImage.visibility = View.INVISIBLE
                    videoAdListener?.onHidePlaybackTime()
                    videoAdListener?.onPlayWhenReadyChanged(false)
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // 再生位置が0の場合は再生終了として扱わない
            if (exoPlayer?.currentPosition != 0L) {
                // The order matters: pause, then mark ENDED, so the check below takes the
                // end-screen branch in this same callback.
                exoPlayer?.playWhenReady = false
                bidId?.let { STATES[it] = State.ENDED }
                // 動画再生の完了後はスクロールに対する受け付けを中止
                removeOnScrollListener()
            }
        }

        // Ended bids bypass the superclass handling entirely and only show the end screen.
        if (STATES[bidId] != State.ENDED) {
            super.onPlaybackStateChanged(playbackState)

            // Read before launching so the Main block uses the value from the time of this
            // callback.
            val playWhenReady = exoPlayer?.playWhenReady
            launch(Dispatchers.Main) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (true == playWhenReady) {
                            videoAdListener?.onShowPlaybackTime()
                        } else {
                            videoAdListener?.onHidePlaybackTime()
                        }
                    }
                }
                videoAdListener?.onHideDetail()
            }
        } else {
            launch(Dispatchers.Main) {
                videoAdListener?.onPlaybackStateChanged(playbackState)
                progressBar.visibility = View.INVISIBLE
                thumbnailImage.visibility = View.INVISIBLE
                endGroup.visibility = View.VISIBLE
                videoAdListener?.onShowDetail()
            }
        }
    }

    /**
     * Releases the player and clears the binding, but keeps the STATES and PAUSED_POSITIONS
     * entries, so a later bind of the same bid restores its state; with bidId null, any next bind
     * resets the overlay.
     */
    fun recycle(): Job = launch {
        (exoPlayer)?.run {
            removeListener(listener)
            stop()
            clearVideoTextureView(videoTextureView)
            release()
        }
        exoPlayer = null
        cacheDataSourceFactory = null
        bidId = null
        videoInfo = null
        videoAdListener = null
        error = false
    }

    /**
     * Does nothing unless autoPlay is set, and leaves errored or ended bids alone.
     */
    open fun scroll(): Job? = launch {
        if (autoPlay) {
            if (error) {
                return@launch
            }
            if (STATES[bidId] == State.ENDED) {
                return@launch
            }

            // The visible rect is read on Main because it queries the view.
            val rect = withContext(Dispatchers.Main) {
                Rect().also {
                    videoTextureView.getLocalVisibleRect(it)
                }
            }
            // The first case covers a view whose top is visible, the second one whose bottom is
            // visible; any other rect leaves playWhenReady unchanged. For example, with
            // videoHeight 400 and playHeight 200, a rect of top 250 and bottom 400 has height 150
            // and pauses, while top 0 and bottom 300 plays.
            exoPlayer?.playWhenReady = when {
                (rect.top == 0 && rect.bottom == rect.height()) -> {
                    when {
                        // 表示されている高さがplayHeight未満なら停止
                        (rect.height() < playHeight) -> false
                        // それ以外は再生
                        else -> true
                    }
                }
                (rect.top + rect.height() == videoHeight) -> {
                    when {
                        // 表示されている高さがplayHeight未満なら停止
                        (rect.height() < playHeight) -> false
                        // それ以外は再生
                        else -> true
                    }
                }
                else -> return@launch
            }
        }
    }
}
