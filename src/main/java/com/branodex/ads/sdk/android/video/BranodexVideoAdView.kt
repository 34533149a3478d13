/*
 * Shows a video ad over an ExoPlayer that renders into a texture view, with a thumbnail, play
 * button, progress spinner and end card. Every player call goes through a coroutine dispatcher on
 * a private background HandlerThread, and the player is built on that thread's looper. Player
 * events arrive on that thread, and any UI changes they cause are posted to the main thread. bind
 * must run first to build the player, the shared disk cache and the media source; the controls and
 * suspend getters then act on that player until release tears it down. While the view is attached,
 * host lifecycle pause and resume events pause playback and restore it.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.AttributeSet
import android.util.LruCache
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.lanretix.pass.launcher.R
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class BranodexVideoAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), CoroutineScope {
    /**
     * The thread is started at construction so its looper already exists for both the coroutine
     * dispatcher and the player that bind builds on it.
     */
    private val playerHandler = HandlerThread("BranodexVideoAdView", Process.THREAD_PRIORITY_BACKGROUND)
        .run {
            start()
            Handler(looper)
        }

    /**
     * Every plain launch and withContext(coroutineContext) in this class runs on the player
     * thread, where the player must be touched. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    override val coroutineContext = playerHandler.asCoroutineDispatcher("PlayerDispatcher") + SupervisorJob()

    protected var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var lifecycle: Lifecycle? = null
    private var lifecycleEventObserver: LifecycleEventObserver? = null

    private var positionUpdateJob: Job? = null

    abstract var autoPlay: Boolean

    var error = false
        protected set

    protected var bidId: String? = null
    internal var exoPlayer: ExoPlayer? = null
    /**
     * Holds the playWhenReady value saved at ON_PAUSE. Only false blocks auto-resume; null (never
     * paused, or reset on detach) lets autoPlay decide.
     */
    protected var playWhenReadyOnResume: Boolean? = null
    internal var videoAdListener: VideoAdListener? = null
    protected var videoInfo: BranodexAdsResponse.VideoInfo? = null

    /**
     * Its callbacks fire on the player thread and forward to the open methods below, which read
     * player state there and post UI work to Main.
     */
    protected val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            this@BranodexVideoAdView.onIsPlayingChanged(isPlaying)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            this@BranodexVideoAdView.onPlayWhenReadyChanged(playWhenReady)
        }

        override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            this@BranodexVideoAdView.onPlaybackStateChanged(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            this@BranodexVideoAdView.onPlayerError(error)
        }

        // Volume changes need no player state, so they go straight to the main thread for the
        // listener.
        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            launch(Dispatchers.Main) {
                videoAdListener?.onVolumeChanged(volume)
            }
        }
    }

    /**
     * Completed and cleared by the first onLayout, so anything joining it resumes once the view
     * has been laid out.
     */
    internal var onLayoutJob: CompletableJob? = null
    protected val videoTextureView: VideoTextureView
    protected val thumbnailImage: ImageView
    protected val playImage: ImageView
    protected val progressBar: ProgressBar
    private val endCardImage: ImageView
    private val replayImage: ImageView
    private val replayText: TextView
    protected val endGroup: Group

    init {
        // onLayoutJob 用初期化。onLayout で使用したので先に初期化する
        onLayoutJob = SupervisorJob()

        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_branodex_video_ad, this, true)
        root.setBackgroundColor(Color.BLACK)
        val value = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            value,
            true
        )
        // The theme's selectable background becomes the foreground, so it draws over the video and
        // gives click feedback for the whole view.
        root.foreground = context.getDrawable(value.resourceId)
        root.setOnClickListener { videoAdListener?.onClickVideo() }
        // Null when the view is built without attributes; every styled customisation below is then
        // skipped and the layout's own values stay.
        val typedArray = attrs?.let { context.obtainStyledAttributes(it, R.styleable.BranodexVideoAdView) }
        videoTextureView = root.findViewById<VideoTextureView>(R.id.videoTexture)!!
            .also { it.playerHandler = playerHandler }
        thumbnailImage = root.findViewById(R.id.thumbnailImage)!!
        playImage = root.findViewById<ImageView>(R.id.playImage)!!
            .also { playImage ->
                typedArray?.let {
                    // The height percentage divides the 16 in a 16:9 ratio; with the default 0.5
                    // the string becomes "32.0:9", twice as wide for the same height.
                    val playHeight = it.getFloat(
                        R.styleable.BranodexVideoAdView_playImageHeightPercentage,
                        0.5f
                    )
                    (playImage.layoutParams as ConstraintLayout.LayoutParams)
                        .let { param ->
                            param.dimensionRatio = "${16/playHeight}:9"
                            playImage.layoutParams = param
                        }
                }
            }
        progressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
            .also { progressBar ->
                typedArray?.let {
                    val colorStateList =
                        it.getColorStateList(R.styleable.BranodexVideoAdView_progressBarColor)
                    if (colorStateList != null) {
                        // Only the default colour of the list is used, painted over the
                        // indeterminate drawable with SRC_ATOP.
                        progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
                            .createBlendModeColorFilterCompat(
                                colorStateList.defaultColor,
                                BlendModeCompat.SRC_ATOP
                            )
                    }
                }
            }
        endCardImage = root.findViewById(R.id.endCardImage)!!
        replayImage = root.findViewById<ImageView>(R.id.replayImage)!!
            .also { replayImage ->
                typedArray?.let {
                    val playHeight = it.getFloat(
                        R.styleable.BranodexVideoAdView_replayImageHeightPercentage,
                        0.5f
                    )
                    (replayImage.layoutParams as ConstraintLayout.LayoutParams)
                        .let { param ->
                            param.dimensionRatio = "${16/playHeight}:9"
                            replayImage.layoutParams = param
                        }
                }
            }
        replayText = root.findViewById<TextView>(R.id.replayText)!!
            .also { replayText ->
                typedArray?.let {
                    // The value is passed as a Typeface style, so the default 0 keeps the current
                    // typeface in its normal style.
                    val style = it.getInt(
                        R.styleable.BranodexVideoAdView_replayTextStyle,
                        0
                    )
                    replayText.setTypeface(replayText.typeface, style)
                }
            }
        endGroup = rootView.findViewById(R.id.endGroup)!!

        // Recycled only after every attribute above has been read, because the array cannot be
        // used after this call.
        typedArray?.recycle()
    }

    fun addPlayImage() {
        addView(playImage)
    }

    /**
     * The returned Job is the player-thread setup. The thumbnail load is started on Main alongside
     * it and is not part of that Job, so joining the result does not wait for the image.
     */
    open fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener?,
    ): Job? = launch {
        this@BranodexVideoAdView.bidId = bidId
        this@BranodexVideoAdView.videoInfo = videoInfo
        this@BranodexVideoAdView.videoAdListener = videoAdListener
        // The player is built once and reused on later binds until release clears it. It is tied
        // to the player thread's looper and renders into videoTextureView.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context)
                .setLooper(playerHandler.looper)
                .setTrackSelector(
                    DefaultTrackSelector(context)
                        .also {
                            it.parameters = it.buildUponParameters().build()
                        }
                )
                .build()
                .also {
                    it.setVideoTextureView(videoTextureView)
                    it.addListener(listener)
                }
        }
        // The factory reads through the single shared SimpleCache and fetches over HTTP on a miss.
        // FLAG_IGNORE_CACHE_ON_ERROR makes it bypass the cache for a request once a cache error
        // occurs.
        if (cacheDataSourceFactory == null) {
            cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(getSimpleCache(context))
                .setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory()
                        .setTransferListener(
                            DefaultBandwidthMeter.Builder(context).build()
                        )
                )
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
        videoInfo.video.let {
            // A non-null default URL is played as an HLS stream. Otherwise the mp4 URL is played
            // as a progressive file; both read through the same cache factory.
            val mediaSource = if (it.default != null) {
                val mediaItem = MediaItem.Builder()
                    .setUri(it.default)
                    .build()
                val factory = HlsMediaSource.Factory(cacheDataSourceFactory!!)
                factory.createMediaSource(mediaItem)
            } else {
                val mediaItem = MediaItem.Builder()
                    .setUri(it.mp4)
                    .build()
                val factory = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
                factory.createMediaSource(mediaItem)
            }
            setMediaSource(mediaSource)
        }
    }.also { launch(Dispatchers.Main) {
        // Any failure, including a null thumbnail URL hitting the non-null assertion in getBitmap,
        // is swallowed and leaves both images unchanged.
        runCatching {
            getBitmap(videoInfo.thumbnail)
        }.onSuccess {
            // The same bitmap serves as the pre-play thumbnail and the end card.
            with(thumbnailImage) {
                setImageBitmap(it)
            }
            with(endCardImage) {
                setImageBitmap(it)
            }
        }
    } }

    /**
     * Runs on the player thread because the player may only be read there. It returns null when no
     * player exists, before bind or after release.
     */
    suspend fun currentPosition(): Long? = withContext(coroutineContext) {
        exoPlayer?.currentPosition
    }

    /**
     * Disables the audio track type through track selection, which is different from setting the
     * volume to zero.
     */
    protected fun disableAudio() = launch {
        exoPlayer?.let { player ->
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                .build()
        }
    }

    fun disableReplayText() {
        replayText.isVisible = false
        // Removing the id takes replayText out of the group, so later endGroup visibility changes
        // no longer show it.
        endGroup.referencedIds = endGroup.referencedIds.toMutableList().also {
            it.remove(R.id.replayText)
        }.toIntArray()
    }

    suspend fun duration(): Long? = withContext(coroutineContext) {
        exoPlayer?.duration
    }

    fun enableReplayText(text: String? = null) {
        replayText.isVisible = true
        // A null or empty argument keeps the text already set.
        if (!text.isNullOrEmpty()) {
            replayText.text = text
        }
        endGroup.referencedIds = endGroup.referencedIds.toMutableList().also {
            it.add(R.id.replayText)
        }.toIntArray()
    }

    override fun onAttachedToWindow() {
        // The observer is created once and reused across attaches. The lifecycle is looked up once
        // and cached; when no owner is found, null is cached and the lookup is tried again on the
        // next attach.
        super.onAttachedToWindow()
        (lifecycleEventObserver ?: LifecycleEventObserver(this::onStateChanged).also { lifecycleEventObserver = it }).also { observer ->
            launch(Dispatchers.Main) {
                (lifecycle ?: withContext(Dispatchers.IO) {
                    findViewTreeLifecycleOwner()?.lifecycle
                }.also { lifecycle = it })?.also {
                    it.addObserver(observer)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so a later reattach resumes only on the autoPlay setting, not on a state saved
        // before detaching.
        playWhenReadyOnResume = null
        lifecycle?.also { lifecycle ->
            lifecycleEventObserver?.also {
                lifecycle.removeObserver(it)
                lifecycleEventObserver = null
            }
        }
    }

    open fun onIsPlayingChanged(isPlaying: Boolean) {
        launch(Dispatchers.Main) {
            videoAdListener?.onIsPlayingChanged(isPlaying)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only the first layout completes the job; afterwards the field is null and nothing more
        // happens.
        onLayoutJob?.complete()
        onLayoutJob = null
    }

    open fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        // The state is read on the player thread before posting to Main, because the player must
        // not be queried from the main thread.
        val state = exoPlayer?.playbackState
        if (playWhenReady) {
            // Asking to play an idle player, such as after an error or stop, needs prepare again
            // before playback can start.
            if (state == Player.STATE_IDLE) {
                exoPlayer?.prepare()
            }
            launch(Dispatchers.Main) {
                videoAdListener?.onPlayWhenReadyChanged(true)
                playImage.visibility = View.INVISIBLE
            }
        } else {
            launch(Dispatchers.Main) {
                videoAdListener?.onPlayWhenReadyChanged(false)
                // At the end of playback the end card is shown instead, so the play button stays
                // hidden. STATE_ENDED clears playWhenReady, which leads here with state ENDED.
                if (state != Player.STATE_ENDED) {
                    playImage.visibility = View.VISIBLE
                }
            }
        }
    }

    open fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                // playWhenReady is snapshotted on the player thread so the Main block below does
                // not read the player.
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)
                    // After a player error the player reports idle. The spinner stays up while
                    // play is still requested, and the thumbnail is hidden.
                    if (error) {
                        progressBar.visibility = if (playWhenReady == true) View.VISIBLE else View.INVISIBLE
                        thumbnailImage.visibility = View.INVISIBLE
                    } else {
                        progressBar.visibility = View.INVISIBLE
                        thumbnailImage.visibility = View.VISIBLE
                    }
                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_BUFFERING -> {
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)
                    progressBar.visibility = if (playWhenReady == true) View.VISIBLE else View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE
                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_READY -> {
                val playWhenReady = exoPlayer?.playWhenReady
                launch(Dispatchers.Main) {
                    videoAdListener?.onPlaybackStateChanged(playbackState)
                    playImage.visibility = if (playWhenReady == true) View.INVISIBLE else View.VISIBLE
                    progressBar.visibility = View.INVISIBLE
                    thumbnailImage.visibility = View.INVISIBLE
                    endGroup.visibility = View.INVISIBLE
                }
            }
            Player.STATE_ENDED -> {
                // A position of 0 at ENDED is ignored, so no end card appears. Otherwise playback
                // is paused, so resume or autoPlay will not restart it, and the end group appears.
                if (exoPlayer?.currentPosition != 0L) {
                    exoPlayer?.playWhenReady = false
                    launch(Dispatchers.Main) {
                        videoAdListener?.onPlaybackStateChanged(playbackState)
                        progressBar.visibility = View.INVISIBLE
                        thumbnailImage.visibility = View.INVISIBLE
                        endGroup.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    open fun onPlayerError(error: PlaybackException) {
        this.error = true
    }

    open fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Resume stays skipped only when the pause had saved false. A null saved value,
            // meaning no pause since the last detach, still plays if autoPlay is true.
            Lifecycle.Event.ON_RESUME -> launch(coroutineContext) {
                if (playWhenReadyOnResume == false) {
                    return@launch
                }
                if (!autoPlay) {
                    return@launch
                }
                exoPlayer?.playWhenReady = true
            }
            Lifecycle.Event.ON_PAUSE -> launch(coroutineContext) {
                // The pre-pause intent is saved first, so a video that was already paused stays
                // paused on resume.
                playWhenReadyOnResume = exoPlayer?.playWhenReady
                exoPlayer?.playWhenReady = false
            }
            else -> {
                // NOP
            }
        }
    }

    suspend fun playWhenReady(): Boolean? = withContext(coroutineContext) {
        exoPlayer?.playWhenReady
    }

    suspend fun playbackState(): Int? = withContext(coroutineContext) {
        exoPlayer?.playbackState
    }

    fun prepare() = launch {
        exoPlayer?.prepare()
    }

    fun release(removeResource: Boolean) = launch {
        // The URI is read before the player is released, because afterwards there is no media item
        // to ask.
        val uri = exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
        exoPlayer?.let {
            it.removeListener(listener)
            it.stop()
            it.clearVideoTextureView(videoTextureView)
            it.release()
        }
        // Clearing the reference makes the getters return null, and lets a later bind build a
        // fresh player.
        exoPlayer = null
        if (removeResource) {
            if (uri != null) {
                // Removes the cached data stored under the media URI string from the shared cache;
                // the cache itself stays open for other views.
                cacheDataSourceFactory?.cache?.let { cache ->
                    cache.removeResource(uri)
                }
            }
            videoInfo?.let { info ->
                withContext(Dispatchers.IO) {
                    info.removedThumbnail
                }
            }
        }
        // The factory and bound data are dropped, so the next bind rebuilds the factory around the
        // same shared cache.
        cacheDataSourceFactory = null
        bidId = null
        videoInfo = null
        videoAdListener = null
    }

    fun removePlayImage() {
        removeView(playImage)
    }

    fun seekTo(position: Long) = launch {
        exoPlayer?.seekTo(position)
    }

    open suspend fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer?.let { player ->
            player.setMediaSource(mediaSource)
        }
    }

    fun setPlayWhenReady(playWhenReady: Boolean) = launch {
        exoPlayer?.playWhenReady = playWhenReady
    }

    fun setVolume(volume: Float) = launch {
        exoPlayer?.volume = volume
    }

    fun startUpdatePosition(coroutineContext: CoroutineContext = Dispatchers.Main, interval: Long = 1000) {
        // A new loop starts only when none is active, so repeated calls do not stack loops. After
        // stopUpdatePosition, the next call starts a new one.
        if (!(positionUpdateJob?.isActive ?:false)) {
            positionUpdateJob = launch(coroutineContext) {
                while (true) {
                    val position = withContext(this@BranodexVideoAdView.coroutineContext) {
                        // Missing values are reported as 0. Each getter hops to the player thread
                        // on its own, and the listener is then called on the given context.
                        val dur = duration() ?: 0L
                        val cur = currentPosition() ?: 0L
                        cur to dur
                    }
                    videoAdListener?.onUpdatePosition(position.first, position.second)
                    // The interval is in milliseconds, so the default reports about once a second
                    // until cancelled.
                    delay(interval)
                }
            }
        }
    }

    fun stopUpdatePosition() {
        positionUpdateJob?.cancel()
    }

    suspend fun volume(): Float? = withContext(coroutineContext) {
        exoPlayer?.volume
    }

    /**
     * The block's result is a pair of a target size and the decoded bitmap. The bitmap is only
     * ever scaled down, never up.
     */
    private suspend fun getBitmap(url: String?): Bitmap {
        return withContext(Dispatchers.IO) {
            val pair = coroutineScope {
                BitmapAndSizeBlock(this@BranodexVideoAdView, url!!).run()
            }
            val size = pair.first

            pair.second.let {
                val (width, height) = size
                // The bitmap is kept as is when either target side already reaches the bitmap's
                // side. For example, a 1280x720 bitmap for a 1920x200 target is returned unscaled.
                if (width >= it.width || height >= it.height) {
                    it
                } else {
                    // The smaller ratio keeps the aspect ratio inside both sides. For a 320x180
                    // target and a 1280x720 bitmap, scale 0.25 gives 320x180; for 400x100 and
                    // 800x800, scale 0.125 gives 100x100.
                    val scale = min(
                        width.toFloat() / it.width,
                        height.toFloat() / it.height
                    )
                    Bitmap.createScaledBitmap(
                        it,
                        (it.width * scale).toInt(),
                        (it.height * scale).toInt(),
                        true
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Guards lazy creation so that concurrent binds on different views share one SimpleCache.
         * Media3 allows only one SimpleCache instance per folder.
         */
        internal val simpleCacheMutex = Mutex()
        private var simpleCache: SimpleCache? = null

        private suspend fun getSimpleCache(context: Context) =
            simpleCacheMutex.withLock {
                // The disk cache limit is an eighth of the maximum heap, in bytes, and it evicts
                // least recently used content first.
                simpleCache ?: SimpleCache(
                    File(context.applicationContext.cacheDir, "BranodexVideoAdCache"),
                    LeastRecentlyUsedCacheEvictor(Runtime.getRuntime().maxMemory() / 8),
                    StandaloneDatabaseProvider(context.applicationContext)
                ).also {
                    simpleCache = it
                }
            }

        fun clearCache() {
            // The jobs run in a fresh scope tied to no view, so detaching or releasing a view does
            // not cancel them. The cache is captured at call time, so before the first bind only
            // the bitmap cache is cleared.
            with(CoroutineScope(EmptyCoroutineContext)) {
                simpleCache?.let {
                    launch(Dispatchers.IO) {
                        ClearSimpleCacheBlock(it).run()
                    }
                }
                launch(Dispatchers.IO) {
                    ClearBitmapCacheBlock().run()
                }
            }
        }

        // Sized in kilobytes: a sixteenth of the maximum heap
        internal val bitmapCache = object : LruCache<String, Bitmap>(((Runtime.getRuntime().maxMemory() / 1024) / 16L).toInt()) {
            // Sizes are in kilobytes to match the capacity unit; a 1920x1080 ARGB_8888 bitmap
            // counts 8294400 / 1024 = 8100.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }
    }
}
