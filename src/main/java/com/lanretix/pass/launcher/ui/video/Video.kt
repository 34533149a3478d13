/*
 * Plays a remote video in Compose through a single ExoPlayer, built once per context from a
 * progressive HTTP source, and reports start, stop, completion, restart and fullscreen events to
 * the caller through callbacks. A player listener turns ExoPlayer playback states into the shared
 * videoState. A control object passed to VideoContent turns user actions into player calls and
 * state changes. The same player and state drive either the inline view or a landscape fullscreen
 * dialog. The hiddenChanged flag, the article-resume LiveData and the lifecycle also pause or
 * resume playback, and the player is released when the effect keyed on lifecycleOwner is disposed.
 */
package com.lanretix.pass.launcher.ui.video

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.ChangeStatusBarVisibility
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Volume levels for the mute toggle; volume state starts at SOUND_OFF, so playback begins silent
 * until release() on the controls flips it.
 */
private const val SOUND_ON = 1f

private const val SOUND_OFF = 0f

/**
 * Position in milliseconds used for the first seek after prepare and for restarting.
 */
private const val START_POSITION = 0L

/**
 * Every callback gets the position last written to currentTimeStateFlow and totalDuration, both in
 * milliseconds; totalDuration is 0 until the player reports a duration.
 */
@Composable
fun Video(
    modifier: Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    hiddenChanged: Boolean,
    thumbnailUrl: String?,
    url: String?,
    shouldPlayVideo: Boolean,
    currentTimeStateFlow: MutableStateFlow<Long>,
    onCompleteVideo: (currentTime: Long, duration: Long) -> Unit,
    onStartVideo: (currentTime: Long, duration: Long) -> Unit,
    onStopVideo: (currentTime: Long, duration: Long, stopType: VideoStopType) -> Unit,
    onOpenFullscreen: (clickName: String) -> Unit,
    onCloseFullscreen: (clickName: String) -> Unit,
    onRestart: () -> Unit,
    onClickOther: () -> Unit,
    resumeArticleVideoStateLiveData: LiveData<Boolean>,
) {
    // Returns before any remember call, so with a null url nothing is composed and no player is
    // created.
    if (url == null) {
        return
    }
    var videoState by remember { mutableStateOf(VideoState.LOADING) }
    // Stays null until the first onEvents, so seeks made through it before then do nothing and the
    // position poll writes 0.
    var videoPlayer by remember { mutableStateOf<Player?>(null) }
    var totalDuration by remember { mutableStateOf(0L) }
    var volume by remember { mutableStateOf(SOUND_OFF) }
    // Only the listener changes this, and only to false, so once loading has finished it never
    // returns to true.
    var isLoadingVideo by remember { mutableStateOf(true) }

    // 状態の値を保持する
    var isShowVideoController by remember { mutableStateOf(true) }
    var isFullScreen by remember { mutableStateOf(false) }

    // Makes the autoplay-or-pause decision below happen a single time.
    var isInitialPlay by remember { mutableStateOf(false) }
    // Starts at false, so a hiddenChanged of true on the first composition already runs the hide
    // block below.
    var lastHiddenChanged by remember { mutableStateOf(false) }
    // 記事ダイアログ内の動画再開を再生してよいか
    val resumeArticleVideoState by resumeArticleVideoStateLiveData.observeAsState()
    // Holds the videoState captured when the article-resume value stopped being true; null means
    // no such pause is pending, which the ON_RESUME handler checks.
    var showVideoStateControlDialog by remember { mutableStateOf<VideoState?>(null) }

    val context = LocalContext.current
    // Keyed only on context, so the media source comes from the url given when the player was
    // created.
    val exoPlayer = remember(context) {
        ExoPlayer.Builder(context).build().apply {
            setMediaSource(Uri.parse(url).createMediaSource())
            prepare()
            seekTo(START_POSITION)
        }
    }
    // Set on every recomposition, so a change to the volume state reaches the player on the next
    // pass.
    exoPlayer.volume = volume
    // Added once per player, not on every recomposition.
    remember(exoPlayer) { exoPlayer.addListener(object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // Skips writing the same player again, which would be a needless state write.
            if (videoPlayer != player) {
                videoPlayer = player
            }
            // ExoPlayer reports a negative unset value while the duration is unknown; coercing
            // keeps totalDuration at 0 in that case.
            totalDuration = player.duration.coerceAtLeast(0L)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            if (!isLoading) {
                isLoadingVideo = isLoading
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Uses playWhenReady, not isPlaying, so READY with play requested maps to START even
            // while the player is not actually rendering.
            val isPlaying = exoPlayer.playWhenReady

            // Example: ENDED with playWhenReady false matches no case, gives null and leaves
            // videoState unchanged; READY with playWhenReady false gives PAUSE.
            val playerStatus = when {
                playbackState == Player.STATE_ENDED && isPlaying -> {
                    // 再生完了
                    VideoState.ENDED
                }

                playbackState == Player.STATE_BUFFERING
                        || playbackState == Player.STATE_IDLE -> {
                    // バッファリング中 または ロード中
                    VideoState.LOADING
                }

                playbackState == Player.STATE_READY &&
                        isPlaying -> {
                    // 再生開始もしくは再生中
                    VideoState.START
                }

                playbackState == Player.STATE_READY -> {
                    VideoState.PAUSE
                }

                else -> null
            }

            if (playerStatus != null
                && playerStatus != videoState
            ) {
                // 状態が変わった場合のみ更新する
                videoState = playerStatus
            }

            // Fires on every transition into ENDED while play is requested, so a restart that
            // plays through again reports completion again.
            if (playbackState == Player.STATE_ENDED && playerStatus == VideoState.ENDED) {
                // 再生完了を通知する
                onCompleteVideo(currentTimeStateFlow.value, totalDuration)
            }
        }
    }) }

    // 動画コントローラーの操作に応じた処理
    val videoContentClickListener by remember {
        // Built once; its methods read and write the delegated state variables, so they always see
        // the current values rather than ones captured at creation.
        mutableStateOf(
            object : VideoPlayerControls {
                // Starts playback, marks the state START and reports a start.
                override fun showLoading() {
                    exoPlayer.play()
                    videoState = VideoState.START
                    onStartVideo(currentTimeStateFlow.value, totalDuration)
                }

                // Pauses, marks the state PAUSE and reports a manual stop.
                override fun showStandBy() {
                    exoPlayer.pause()
                    videoState = VideoState.PAUSE
                    onStopVideo(currentTimeStateFlow.value, totalDuration, VideoStopType.manual)
                }

                // Reports fullscreen open or close with the button click name, then flips
                // isFullScreen, which switches between the dialog and inline branches below.
                override fun setMuted(newIsFullScreen: Boolean) {
                    if (newIsFullScreen) {
                        onOpenFullscreen("video_fullscreen_button")
                    } else {
                        onCloseFullscreen("video_fullscreen_button")
                    }
                    isFullScreen = newIsFullScreen
                }

                // Toggles the visibility of the video controller rather than touching playback.
                override fun pause() {
                    isShowVideoController = !isShowVideoController
                }

                // Treats the value as a position in milliseconds, truncated toward zero (12345.9f
                // becomes 12345). It seeks there and writes the flow at once, so the UI shows the
                // new time before the next 200 ms poll.
                override fun setVolume(value: Float) {
                    val seekPosition = value.toLong()
                    videoPlayer?.seekTo(seekPosition)
                    currentTimeStateFlow.value = seekPosition
                }

                // Rewinds to the start, plays and reports the restart through onRestart rather
                // than onStartVideo.
                override fun play() {
                    videoPlayer?.seekTo(START_POSITION)
                    currentTimeStateFlow.value = START_POSITION
                    exoPlayer.play()
                    // 再生状態にする
                    videoState = VideoState.START
                    onRestart()
                }

                override fun showEnded() {
                    onClickOther()
                }

                override fun release() {
                    volume =
                        if (volume == SOUND_OFF) {
                            SOUND_ON
                        } else {
                            SOUND_OFF
                        }
                }
            }
        )
    }

    // 全画面表示時
    if (isFullScreen) {
        // Requests landscape for as long as the fullscreen branch stays composed; leaving it
        // restores portrait.
        ChangeOrientationLandscape()

        // A back press reports the return button click and leaves fullscreen, which also ends the
        // landscape request.
        Dialog(
            onDismissRequest = {
                onCloseFullscreen("android_return_button")
                isFullScreen = false
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true,
                decorFitsSystemWindows = false,
            ),
        ) {
            val activityWindow = LocalView.current.context.findActivity()?.window
            val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
            val parentView = LocalView.current.parent as View
            // ダイアログのWindowの属性とサイズをActivityのWindowに合わせる
            SideEffect {
                if (activityWindow != null && dialogWindow != null) {
                    dialogWindow.attributes = WindowManager.LayoutParams().apply {
                        copyFrom(activityWindow.attributes)
                        type = dialogWindow.attributes.type
                    }
                    parentView.layoutParams = FrameLayout.LayoutParams(
                        activityWindow.decorView.width,
                        activityWindow.decorView.height
                    )
                }
            }
            // The end side is resolved as left-to-right, so this pads the right edge by the
            // navigation bar inset.
            val endPadding = WindowInsets.navigationBars.asPaddingValues()
                .calculateEndPadding(LayoutDirection.Ltr)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.black)
                    .padding(end = endPadding)
                    // タップを背面に通さない
                    .clickable {},
            ) {
                // Both branches use the same player and state, so switching to or from fullscreen
                // keeps playing without reloading.
                VideoContent(
                    Modifier.fillMaxSize(),
                    true,
                    isShowVideoController,
                    exoPlayer,
                    videoState,
                    totalDuration,
                    currentTimeStateFlow,
                    volume,
                    thumbnailUrl,
                    videoContentClickListener,
                )
            }
        }
    } else {
        VideoContent(
            modifier,
            false,
            isShowVideoController,
            exoPlayer,
            videoState,
            totalDuration,
            currentTimeStateFlow,
            volume,
            thumbnailUrl,
            videoContentClickListener,
        )
    }

    // Hides the status bar while fullscreen and shows it otherwise.
    ChangeStatusBarVisibility(!isFullScreen)

    // 再生中は再生位置を定期的に反映する
    if (videoState == VideoState.START) {
        // Starts when the state becomes START and is cancelled when it leaves START, writing the
        // position five times a second in between.
        LaunchedEffect(Unit) {
            repeat(Int.MAX_VALUE) {
                delay(200)
                currentTimeStateFlow.value = videoPlayer?.currentPosition ?: 0L
            }
        }
    }

    // VideoController の表示設定
    if (isShowVideoController && videoState == VideoState.START) {
        // Hides the controller after 5 seconds of playback. It restarts whenever the controller is
        // shown again while playing.
        LaunchedEffect(Unit) {
            delay(5000)
            isShowVideoController = false
        }
    }

    // ロード完了後に、再生するかどうかを決める
    if (!isLoadingVideo && !isInitialPlay) {
        // 初回のみ処理を行う
        isInitialPlay = true

        // The callback is put in an effect so that it runs after composition commits, not inside
        // the composition body.
        if (shouldPlayVideo) {
            exoPlayer.play()
            LaunchedEffect(Unit) {
                onStartVideo(currentTimeStateFlow.value, totalDuration)
            }
            videoState = VideoState.START
        } else {
            videoState = VideoState.PAUSE
        }
    }

    // Acts only when hiddenChanged differs from the last value seen, so repeated compositions with
    // the same value do nothing.
    if (lastHiddenChanged != hiddenChanged) {
        lastHiddenChanged = hiddenChanged

        // 非表示になった場合は停止する
        if (hiddenChanged) {
            // A drop stop is reported only if the player was actually playing, but the state
            // becomes PAUSE and the controller is shown in every case.
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
                LaunchedEffect(Unit) {
                    onStopVideo(currentTimeStateFlow.value, totalDuration, VideoStopType.drop)
                }
            }

            videoState = VideoState.PAUSE

            isShowVideoController = true
        }
    }

    // Runs again each time the observed value changes. A null value, which the LiveData gives
    // before it has one, takes the else branch. The false path saves the state and pauses; the
    // true path resumes only if the saved state was START, then clears it.
    LaunchedEffect(resumeArticleVideoState) {
        if (resumeArticleVideoState == true) {
            if (showVideoStateControlDialog != null && showVideoStateControlDialog == VideoState.START) {
                exoPlayer.play()
                onStartVideo(currentTimeStateFlow.value, totalDuration)
            }

            showVideoStateControlDialog = null
        } else {
            showVideoStateControlDialog = videoState
            exoPlayer.pause()
            onStopVideo(currentTimeStateFlow.value, totalDuration, VideoStopType.drop)
        }
    }

    // Keyed on lifecycleOwner, so a new owner disposes this effect, stopping and releasing the
    // player and moving the observer.
    DisposableEffect(
        lifecycleOwner,
    ) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A lifecycle pause only changes playWhenReady, which does not call
                // onPlaybackStateChanged, so videoState stays START and playback resumes here
                // unless an article pause is pending.
                if (showVideoStateControlDialog == null && videoState == VideoState.START) {
                    exoPlayer.play()
                    onStartVideo(currentTimeStateFlow.value, totalDuration)
                }
            } else if (event == Lifecycle.Event.ON_STOP && exoPlayer.isPlaying) {
                // 動画の再生が開始されている場合は停止しておく
                exoPlayer.pause()
                onStopVideo(currentTimeStateFlow.value, totalDuration, VideoStopType.drop)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Clears playWhenReady and stops the player before releasing it, then detaches the
        // observer.
        onDispose {
            exoPlayer.also {
                // 動画再生停止
                it.playWhenReady = false
                it.stop()

                // プレイヤー解放
                it.release()
            }

            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * 画面を横向きにし、破棄時に縦向きへ戻す
 */
@Composable
private fun ChangeOrientationLandscape() {
    val context = LocalContext.current
    // Does nothing when the current orientation is undefined.
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
        return
    }
    DisposableEffect(context) {
        // Without an activity it returns an empty dispose, so no orientation is changed or
        // restored.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        onDispose {
            // Always restores portrait, not the orientation that was in effect before.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}

/**
 * Wraps the URI in a single-file progressive source read over HTTP with default data source
 * settings.
 */
private fun Uri.createMediaSource(): MediaSource {
    val dataSourceFactory = DefaultHttpDataSource.Factory()
    val mediaItem = MediaItem.Builder()
        .setUri(this)
        .build()
    return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
}

/**
 * Walks the ContextWrapper base chain until it finds an Activity, returning null if the chain ends
 * without one.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
