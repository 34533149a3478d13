/*
 * Plays a header ad video through an ExoPlayer that the view builds itself, moves the view into a
 * full-screen dialog and back, and reports start, finish, stop and impression events through a
 * callback. bind creates the player, the dialog and a player listener, but only when no player
 * exists yet; start then supplies the placement, item and callbacks and asks for playback. The
 * listener turns player states into PlaybackState, and handleVideoState logs start or finish and
 * shows an end card. Shared flags such as shouldPlayVideo, isFromStartButton, isRepeat and startAt
 * decide whether playback may resume and which play type is logged. release frees the player and
 * clears state, so bind can run again.
 */
package com.lanretix.pass.launcher.view

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.bumptech.glide.Glide
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.log.entity.VideoEventType
import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.lanretix.pass.launcher.log.entity.VideoStopType

import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeaderVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : PlayerView(context, attrs, defStyle) {

    companion object {
        private const val SOUND_OFF = 0f
        private const val SOUND_ON = 1f
        private const val START_POSITION = 0L
        /**
         * Polling period in milliseconds for impressionCheckLoop, so an impression is noticed
         * within about 100 ms of crossing impressionTime.
         */
        const val IMPRESSION_CHECK_INTERVAL = 100L

        /**
         * Labels passed as the state string argument of onLogAction to tell full-screen playback
         * from playback in the tab.
         */
        const val AUTO_PLAY_HEADER_VIDEO_FULL_SCREEN = "auto_play_header_video_full_screen"
        const val AUTO_PLAY_HEADER_VIDEO_TAB = "auto_play_header_video_tab"
    }

    /**
     * Set to true on LOADING and to false on START and ENDED; PAUSE and STAND_BY leave it
     * unchanged.
     */
    private val isProgressVisible = ObservableBoolean(false)

    /**
     * Derived from the player's state in updateVideoState; handleVideoState acts on LOADING, START
     * and ENDED, while exitFullscreen reads PAUSE and stopAndLog reads START.
     */
    private enum class PlaybackState {
        LOADING,
        STAND_BY,
        START,
        PAUSE,
        ENDED
    }

    lateinit var play: ImageButton
    lateinit var pause: ImageButton

    /**
     * Regenerated by every resetState, which runs on each loadVideo and release.
     */
    var videoSessionId: String = UUID.randomUUID().toString()
    var exoPLayer: ExoPlayer? = null
    var placement: Int = 0
    var item: TabListRowItem? = null
    /**
     * Wall-clock time of the first START since the last reset; it is not cleared by pause or
     * replay, so watch time in FINISH and STOP logs counts from that first start, including paused
     * time.
     */
    var startAt: Long? = null

    /**
     * Suppresses the START log for playback begun by onStartButtonClicked; cleared once a START
     * has been handled.
     */
    private var isFromStartButton: Boolean = false
    /**
     * Set by replay so the next START is logged as VIDEO_ONCE_AGAIN, even when isFromStartButton
     * is also set.
     */
    private var isRepeat: Boolean = false
    /**
     * Gate read by playIfAllowed; stopAndLog sets it to whether the player was playing, and
     * exitFullscreen clears it when the video was paused.
     */
    private var shouldPlayVideo: Boolean = true
    private var impressionCheckJob: Job? = null
    /**
     * Given by bind; while true, start, replay and stopAndLog return without doing anything.
     */
    private var isHide: Boolean = false
    /**
     * Playback position in milliseconds at which the impression is logged; -1 means nothing is
     * pending, either because it was already sent or because the value was negative.
     */
    private var impressionTime: Int = -1
    /**
     * Last state passed to handleVideoState, so repeated listener callbacks with the same state
     * are ignored.
     */
    private var lastVideoState: PlaybackState? = null

    /**
     * Arguments in order as used below: event type, placement, item, total duration in seconds,
     * play type, watch time in seconds, position in seconds, state label, stop type.
     */
    private var onLogAction: ((VideoEventType, Int, TabListRowItem?, Int?, VideoPlayType?, Int?, Int?, String?, VideoStopType?) -> Unit)? = null
    private var onLaunchFullScreenDialog: ((Boolean) -> Unit)? = null

    /**
     * The FrameLayout parent captured at bind time; exitFullscreen puts the view back into it.
     */
    private var videoContainer: FrameLayout? = null
    private lateinit var fullScreenDialog: Dialog
    private var isFullscreen = false
    /**
     * Found through the grandparent view rather than inside this view, so the view must already be
     * attached when bind runs.
     */
    private var endCard: ConstraintLayout? = null
    private var endCardImage: ImageView? = null
    lateinit var fullscreenClose: ImageView
    lateinit var fullscreenDetail: TextView
    lateinit var fullscreenSoundOff: ImageView
    lateinit var fullscreenSoundOn: ImageView
    private lateinit var endCardImageUrl: String


    private fun handleVideoState(state: PlaybackState) {
        when (state) {
            PlaybackState.LOADING -> {
                isProgressVisible.set(true)
            }

            PlaybackState.START -> {
                isProgressVisible.set(false)

                if (startAt == null) {
                    startAt = System.currentTimeMillis()
                }
                // For example, a START after onStartButtonClicked logs nothing, an automatic start
                // logs VIDEO_AUTO_PLAY, and a START after replay logs VIDEO_ONCE_AGAIN.
                if (!isFromStartButton || isRepeat) {
                    val totalDuration = PlayerTimeUtils.getDurationSeconds(exoPLayer)
                    onLogAction?.invoke(
                        VideoEventType.START,
                        placement,
                        item,
                        totalDuration,
                        if (isRepeat) {
                            VideoPlayType.VIDEO_ONCE_AGAIN
                        } else {
                            VideoPlayType.VIDEO_AUTO_PLAY
                        },
                        0,
                        null,
                        null,
                        null
                    )
                }
                // Clearing both flags means a later resume after a pause produces another START
                // log with VIDEO_AUTO_PLAY.
                isFromStartButton = false
                isRepeat = false
            }

            PlaybackState.ENDED -> {
                isProgressVisible.set(false)

                // If startAt was 30 400 ms before now, the watch time is 30 seconds; with no
                // startAt the fallback gives 0.
                val watchTimeSeconds = ((System.currentTimeMillis() - (startAt ?: System.currentTimeMillis())) / 1000).toInt()
                // Clears the play request left over from playback, so only playIfAllowed or replay
                // asks the player to play again.
                exoPLayer?.playWhenReady = false
                isProgressVisible.set(false)

                val totalDuration = PlayerTimeUtils.getDurationSeconds(exoPLayer)
                // The total duration is sent both as the duration and as the position argument,
                // because playback has reached the end.
                onLogAction?.invoke(
                    VideoEventType.FINISH,
                    placement,
                    item,
                    totalDuration,
                    null,
                    watchTimeSeconds,
                    totalDuration,
                    if (isFullscreen) AUTO_PLAY_HEADER_VIDEO_FULL_SCREEN else AUTO_PLAY_HEADER_VIDEO_TAB,
                    VideoStopType.finished
                )

                // showEndCard also leaves full screen with skipStopLog set, since FINISH has
                // already been logged.
                showEndCard()
            }

            else -> { }
        }
    }

    // Polls the playback position until the impression log has been sent
    private suspend fun impressionCheckLoop(
        context: CoroutineContext
    ) {
        // Returns at once when no impression is pending.
        if (impressionTime < 0) return
        // The position is read inside the context passed in, which is the launching coroutine's
        // Main dispatcher context.
        var currentPosition = withContext(context) { exoPLayer?.currentPosition } ?: START_POSITION
        while (true) {
            // Send the impression log once playback has passed impressionTime (milliseconds)
            if (impressionTime < currentPosition) {
                onLogAction?.invoke(
                    VideoEventType.IMPRESSION,
                    placement,
                    item,
                    null,
                    null,
                    0,
                    null,
                    null,
                    null
                )
                impressionTime = -1
                // The job cancels itself here, so the following delay throws a cancellation and
                // ends the loop.
                impressionCheckJob?.cancel()
                impressionCheckJob = null
            }
            delay(IMPRESSION_CHECK_INTERVAL)
            // Also ends the loop when impressionTime is reset elsewhere, for example by a later
            // loadVideo.
            if (impressionTime < 0) break
            currentPosition = withContext(context) { exoPLayer?.currentPosition } ?: START_POSITION
        }
    }

    private fun registerPlayerListener() {
        exoPLayer?.addListener(
            object : Player.Listener {
                // Maps the player state to a PlaybackState and handles changes
                private fun updateVideoState() {
                    // Uses the PlayerView's player property. READY while playing gives START,
                    // READY paused past position 0 gives PAUSE, and READY at position 0 gives
                    // STAND_BY.
                    player?.let { player ->
                        val state = when (player.playbackState) {
                            Player.STATE_ENDED -> PlaybackState.ENDED
                            Player.STATE_BUFFERING, Player.STATE_IDLE -> PlaybackState.LOADING
                            else -> when {
                                player.playbackState == Player.STATE_READY && player.isPlaying -> PlaybackState.START
                                player.playbackState == Player.STATE_READY && 0 < player.currentPosition -> PlaybackState.PAUSE
                                player.playbackState == Player.STATE_READY -> PlaybackState.STAND_BY
                                else -> null
                            }
                        } ?: return

                        if (state != lastVideoState) {
                            lastVideoState = state
                            handleVideoState(state)
                        }
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    updateVideoState()
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    updateVideoState()

                    // A new Main scope is launched each time playback begins with an impression
                    // pending; a stop cancels it, and the check restarts from the current position
                    // when playback resumes.
                    if (isPlaying && impressionTime >= 0) {
                        impressionCheckJob =
                            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                                impressionCheckLoop(coroutineContext)
                            }
                        impressionCheckJob?.start()
                    } else {
                        impressionCheckJob?.cancel()
                        impressionCheckJob = null
                    }
                }
            })
    }

    /**
     * Control views come from this view's own layout, while the end card views come from the
     * grandparent.
     */
    private fun bindViews() {
    play = findViewById(R.id.fullscreenPlay)
        pause = findViewById(R.id.fullscreenPause)
    videoContainer = parent as? FrameLayout
    endCard = parent?.parent?.let { it as? ViewGroup }?.findViewById(R.id.endCard)
    endCardImage = parent?.parent?.let { it as? ViewGroup }?.findViewById(R.id.endCardImage)
    fullscreenClose = findViewById(R.id.fullscreenClose)
    fullscreenDetail = findViewById(R.id.fullscreenDetail)
    fullscreenSoundOn = findViewById(R.id.fullscreenSoundOn)
    fullscreenSoundOff = findViewById(R.id.fullscreenSoundOff)
    }

    private fun createFullscreenDialog() {
        // Gaining focus resumes playback when allowed; losing focus, or gaining it while
        // shouldPlayVideo is false, stops playback and logs.
        fullScreenDialog = object : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (isFullscreen) exitFullscreen()
                // The base call then dismisses or cancels the dialog.
                super.onBackPressed()
            }

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                if (hasFocus && shouldPlayVideo) {
                    playIfAllowed()
                } else {
                    stopAndLog()
                }
            }
        }
        // From Android 13 back gestures arrive through OnBackInvokedDispatcher, so the same exit
        // path is registered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fullScreenDialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { onBackInvoked() }
        }
    }

    private fun onBackInvoked() {
        if (isFullscreen) exitFullscreen()
    }

    private fun loadVideo(info: BranodexAdsResponse.VideoInfo) {
        // Prefers the default source and falls back to the mp4 URL.
        val uri = Uri.parse(info.video.default ?: info.video.mp4)
        val dataSourceFactory = ExoPlayer.Builder(context)
        exoPLayer = dataSourceFactory.build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            seekTo(START_POSITION)
        }
        endCardImageUrl = info.endCard
        impressionTime = info.impressionTime
        player = exoPLayer
        // resetState clears both callbacks, so start must follow bind before any event is logged.
        resetState()
    }

    /**
     * Starts with the end card hidden and the sound-off icon shown, matching the muted volume set
     * by resetState.
     */
    private fun showSoundOffIcon() {
        endCard?.visibility = View.GONE
        fullscreenSoundOff.visibility = View.VISIBLE
        fullscreenSoundOn.visibility = View.GONE
    }

    private fun playIfAllowed() {
        // A visible end card blocks playback until something hides it.
        if (shouldPlayVideo && endCard?.visibility != View.VISIBLE) {
            exoPLayer?.playWhenReady = true
        }
    }

    private fun resetState() {
        // Leaves the player paused and muted with its controller disabled, and clears the
        // callbacks and per-session flags.
        exoPLayer?.playWhenReady = false
        exoPLayer?.volume = SOUND_OFF
        controllerAutoShow = false
        useController = false
        placement = 0
        item = null
        isFromStartButton = false
        isRepeat = false
        videoSessionId = UUID.randomUUID().toString()
        startAt = null
        shouldPlayVideo = true
        onLogAction = null
        onLaunchFullScreenDialog = null
    }

    private fun showEndCard() {
        val endCardImage = endCardImage ?: return
        val defaultImage =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val nightMode =
                    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    R.color.endCardBackgroundDark
                } else {
                    R.color.endCardBackgroundLight
                }
            } else {
                R.color.endCardBackground
            }
        endCard?.visibility = View.VISIBLE
        Glide.with(context.applicationContext)
            .load(endCardImageUrl)
            .placeholder(defaultImage)
            .into(endCardImage)
        exitFullscreen(true)
    }

    fun exitFullscreen(skipStopLog: Boolean = false) {
        if (!isFullscreen) return
        hideController()
        // Captured before stopAndLog pauses the player, so a video paused in full screen stays
        // paused after returning to the tab.
        val needsStop = lastVideoState == PlaybackState.PAUSE

        if (!skipStopLog) {
            // Logs a STOP labelled as full screen; stopAndLog also records whether playback should
            // resume.
            stopAndLog(state = AUTO_PLAY_HEADER_VIDEO_FULL_SCREEN)
        }
        (parent as ViewGroup).removeView(this@HeaderVideoView)
        // Moves the view from the dialog back into its original container before resuming.
        videoContainer?.addView(this@HeaderVideoView)

        if (needsStop) {
            shouldPlayVideo = false
        }
        playIfAllowed()

        isFullscreen = false
        useController = false
        fullScreenDialog.dismiss()
        onLaunchFullScreenDialog?.invoke(false)
    }

    fun getProgressVisibleValue(): ObservableBoolean = isProgressVisible

    fun enterFullscreen() {
        // A timeout of 0 keeps the controller visible, and touches do not hide it.
        useController = true
        controllerShowTimeoutMs = 0
        controllerHideOnTouch = false
        showController()
        // Logs a tab STOP and records whether playback was running, which playIfAllowed then uses
        // to resume inside the dialog.
        stopAndLog()
        videoContainer?.removeView(this)
        try {
            fullScreenDialog.addContentView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } catch (e: IllegalStateException) {
            // The view still has a parent; detach it and add it again
            (parent as ViewGroup).removeView(this@HeaderVideoView)
            fullScreenDialog.addContentView(
                this@HeaderVideoView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        playIfAllowed()

        isFullscreen = true
        // When the launch contract reports push enabled, the view is already in the dialog and
        // marked full screen, but the dialog is not shown and the callback is not invoked.
        if ((context as LaunchContract).isPushEnabled()) return
        fullScreenDialog.show()
        onLaunchFullScreenDialog?.invoke(true)
    }

    fun stopAndLog(isByUser: Boolean = false, state: String = AUTO_PLAY_HEADER_VIDEO_TAB) {
        // Returns before pausing when the view is hidden.
        if (isHide) return
        val wasPlaying =  exoPLayer?.isPlaying ?: false
        // Logs only when playback was in START. For example, startAt 12 500 ms ago gives a watch
        // time of 12 seconds.
        if (!isByUser && lastVideoState == PlaybackState.START) {
            shouldPlayVideo = wasPlaying
            val now = System.currentTimeMillis()
            val watchTimeSeconds = ((now - (startAt ?: System.currentTimeMillis())) / 1000).toInt()
            onLogAction?.invoke(
                VideoEventType.STOP,
                placement,
                item,
                PlayerTimeUtils.getDurationSeconds(exoPLayer),
                null,
                watchTimeSeconds,
                PlayerTimeUtils.getCurrentPositionSeconds(
                    exoPLayer
                ),
                state,
                if (isByUser) VideoStopType.manual else VideoStopType.drop
            )
        }
        // Pauses and cancels the impression job whether or not a log was sent.
        exoPLayer?.playWhenReady = false
        impressionCheckJob?.cancel()
        impressionCheckJob = null
    }

    fun start(
        placement: Int,
        item: TabListRowItem?,
        onStartAction: (VideoEventType, Int, TabListRowItem?, Int?, VideoPlayType?, Int?, Int?, String?, VideoStopType?) -> Unit,
        onLaunchFullScreenDialog: (Boolean) -> Unit
    ) {
        // Stores placement, item and callbacks for later logs, then plays if shouldPlayVideo
        // allows and no end card is showing.
        if (isHide) return
        isFromStartButton = false
        this.placement = placement
        this.item = item
        this.onLogAction = onStartAction
        this.onLaunchFullScreenDialog = onLaunchFullScreenDialog
        playIfAllowed()
    }

    fun onStartButtonClicked() {
        // The START this causes is not logged, because isFromStartButton is set.
        isFromStartButton = true
        shouldPlayVideo = true
        playIfAllowed()
    }

    fun release(logStop: Boolean = false) {
        // Must run before resetState, which clears onLogAction.
        if (logStop) {
            stopAndLog()
        }
        resetState()
        exoPLayer?.playWhenReady = false
        exoPLayer?.stop()
        exoPLayer?.release()
        exoPLayer = null
        // Detaching the player from the view and nulling exoPLayer lets a later bind build a new
        // one.
        player = null
    }

    fun replay() {
        if (isHide) return

        // Rewinds to the start; playIfAllowed still requires the end card to be hidden before
        // playback begins.
        exoPLayer?.seekTo(START_POSITION)
        isFromStartButton = false
        isRepeat = true
        shouldPlayVideo = true
        playIfAllowed()
    }

    fun mute() {
        exoPLayer?.volume = SOUND_OFF
    }

    fun unmute() {
        exoPLayer?.volume = SOUND_ON
    }

    fun bind(videoInfo: BranodexAdsResponse.VideoInfo, isHide: Boolean) {
        val existingPlayer = exoPLayer
        // Does nothing while a player exists, so repeated binds keep the current video until
        // release.
        if (existingPlayer != null) return
        this.isHide = isHide
        // Views are bound before showSoundOffIcon uses them, and loadVideo runs before
        // registerPlayerListener, which attaches to exoPLayer.
        bindViews()
        showSoundOffIcon()
        loadVideo(info = videoInfo)
        createFullscreenDialog()
        registerPlayerListener()
    }
}
