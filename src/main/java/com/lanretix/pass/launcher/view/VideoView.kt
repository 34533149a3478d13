package com.lanretix.pass.launcher.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.extension.postDelayed as runDelayed

/**
 * A view for handling video player logic
 */
class VideoView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    PlayerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * @see SimpleExoPlayer
     */
    var simpleExoPLayer: SimpleExoPlayer? = null

    /**
     * Url thumbnail video
     */
    private var thumbnailUrl: String? = null

    /**
     * Container for a video view
     */
    private lateinit var videoContainer: ViewGroup

    /**
     * @see ImageButton
     */
    private val play: ImageButton = findViewById(R.id.exo_play_button)

    /**
     * @see ImageButton
     */
    private val pause: ImageButton = findViewById(R.id.exo_pause_button)

    /**
     * @see ImageView
     */
    private val fullScreenOn: ImageView = findViewById(R.id.exo_full_screen_on_btn)

    /**
     * @see ImageView
     */
    private val fullscreenOff: ImageView = findViewById(R.id.exo_full_screen_off_btn)

    /**
     * Create the video from content URI
     * @param uri Url of the movie stream to play
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        // This is the MediaSource representing the media to be played.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
    }

    /**
     * Observe Player State
     * @param onPlayerStateChanged @see Player.EventListener.onPlayerStateChanged
     */
    private fun observePlayerState(onPlayerStateChanged: (Boolean, Int) -> Unit) {
        val progressBar: ProgressBar = findViewById(R.id.exo_buffering)
        simpleExoPLayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only an end reached while playing lands here. It rewinds to 0 and pauses, so the
                // next play restarts from the beginning. The seek can report BUFFERING and show
                // the progress bar, hence the delayed hide.
                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                    play.visibility = View.VISIBLE
                    pause.visibility = View.GONE
                    simpleExoPLayer?.seekTo(START_POSITION)
                    simpleExoPLayer?.playWhenReady = false
                    runDelayed(500) {
                        progressBar.visibility = View.GONE
                    }
                } else when (playbackState) {
                    Player.STATE_BUFFERING,
                    Player.STATE_IDLE -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            progressBar.visibility = View.GONE
                            play.visibility = View.GONE
                            pause.visibility = View.VISIBLE
                            simpleExoPLayer?.playWhenReady = true
                        } else {
                            progressBar.visibility = View.GONE
                            play.visibility = View.VISIBLE
                            pause.visibility = View.GONE
                        }
                    }
                }
                // The caller is told of every state change, after the controls are updated.
                onPlayerStateChanged(playWhenReady, playbackState)
            }
        })
    }

    /**
     * Bind buttons to mute/unmute the video
     */
    private fun bindVolumeButtons() = with(findViewById<ImageView>(R.id.exo_volume_button_on)) {
        val volumeOn: ImageView = this@VideoView.findViewById(R.id.exo_volume_button_off)
        setOnClickListener {
            // +Sound On
            simpleExoPLayer?.volume = SOUND_ON
            this.visibility = View.GONE
            volumeOn.visibility = View.VISIBLE
        }
        volumeOn.setOnClickListener {
            // -Sound Off
            simpleExoPLayer?.volume = SOUND_OFF
            this.visibility = View.VISIBLE
            volumeOn.visibility = View.GONE
        }
    }

    /**
     * Prepare for playing stream video
     * @param thumbnailUrl Url thumbnail video
     * @param contentUrl Url of the movie stream to play
     * @param onPlayerStateChanged @see Player.EventListener.onPlayerStateChanged
     * @param resumeVideo Play video or not
     */
    fun prepare(
        thumbnailUrl: String?,
        contentUrl: String?,
        onPlayerStateChanged: (playWhenReady: Boolean, playbackState: Int) -> Unit,
        resumeVideo: Boolean
    ) {
        // Content url cant be null
        if (contentUrl == null) return
        // Uri.parse does not validate, so a malformed URL fails only when ExoPlayer loads it.
        val uri = Uri.parse(contentUrl)
        val mediaSource: MediaSource = createMediaSource(uri)
        // Build Exoplayer
        SimpleExoPlayer.Builder(context).build().apply {
            setMediaSource(mediaSource)
            prepare()
            seekTo(START_POSITION) // Start playback from the default position, positionMs = 0
            // Must be assigned before attachPlayer and observePlayerState, which both read
            // simpleExoPLayer.
            simpleExoPLayer = this
            volume = SOUND_OFF // Mute on loading default
            attachPlayer(resumeVideo)
            observePlayerState(onPlayerStateChanged)
        }
        // Bind the on/off sound button for the video
        bindVolumeButtons()
        // Requires this view to be attached to a ViewGroup parent, otherwise the cast throws.
        videoContainer = parent as ViewGroup
        videoContainer.visibility = View.VISIBLE
        // Stored only when contentUrl is non-null. showThumbnail reads it, and it stays null
        // before such a prepare.
        this.thumbnailUrl = thumbnailUrl
    }

    /**
     * Render thumbnail for the video
     */
    fun showThumbnail() {
        play.visibility = View.VISIBLE
        pause.visibility = View.GONE
        simpleExoPLayer?.playWhenReady = false
        // The artwork is looked up in the parent, not this view. Without it the method returns
        // after pausing.
        val thumbnailImageView: ImageView? =
            (parent as ViewGroup).findViewById<ImageView>(R.id.exo_artwork)
                ?: return
        Glide.with(context).load(thumbnailUrl)
            .placeholder(R.drawable.thumbnail_placeholder)
            .into(thumbnailImageView!!)
    }

    /**
     * Release video player
     */
    fun release() {
        // Both references are cleared after release, so later calls fall through the safe calls
        // and the view no longer holds a released player.
        simpleExoPLayer?.playWhenReady = false
        simpleExoPLayer?.stop()
        simpleExoPLayer?.release()
        simpleExoPLayer = null
        player = null
    }

    fun play() {
        simpleExoPLayer?.playWhenReady = true
    }

    /**
     * Attach player to this view.
     * @param playWhenReady Play video or not
     */
    fun attachPlayer(playWhenReady: Boolean) {
        // Every attach rewinds to 0, so reattaching restarts the video.
        player = simpleExoPLayer
        simpleExoPLayer?.seekTo(START_POSITION)
        if (playWhenReady) {
            simpleExoPLayer?.playWhenReady = true
        } else {
            // INVISIBLE keeps the spinner's layout space.
            findViewById<View>(R.id.exo_buffering).visibility = View.INVISIBLE
        }
    }

    /**
     * Set FullScreen.
     * @param isFullScreen full screen or not
     */
    fun setFullScreen(isFullScreen: Boolean) {
        // INVISIBLE keeps each button's space, so the controls do not shift when toggled.
        fullScreenOn.visibility = if (isFullScreen) View.INVISIBLE else View.VISIBLE
        fullscreenOff.visibility = if (isFullScreen) View.VISIBLE else View.INVISIBLE
    }

    companion object {

        // Sound off
        private const val SOUND_OFF = 0f

        // Sound on
        private const val SOUND_ON = 1f

        // Video position to play from
        private const val START_POSITION = 0L
    }
}
