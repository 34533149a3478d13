/*
 * Runs a full-screen video ad dialog: it holds the playback and seekbar state bound to the view,
 * exposes play, seek, volume and close commands as LiveData, and reports each interaction and each
 * play start or stop through VideoAdUseCase. startSession must run first, because it fills the
 * lateinit ad data and session id that every reporting call reads. After that, the player reports
 * back through onPlaybackStateChanged, onPlayWhenReadyChanged and updateDuration, which update the
 * position fields and decide which stop type to send. sendFinalLog ends the session and reports a
 * drop if playback was still on and no stop had been sent.
 */
package com.lanretix.pass.launcher.ui.ad.video

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAd
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.extension.getBidId2
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.launch

class BranodexAdVideoFullScreenDialogViewModel(
    private val useCase: VideoAdUseCase
) : BaseViewModel() {

    /**
     * These three are assigned only by startSession when it gets a non-null ad; any reporting call
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adData: FullScreenBranodexVideoAd
    private lateinit var videoSessionId: String
    private lateinit var sourceLocation: String
    private var adImageSize: AdImageSize? = null
    private var placement: Int? = null
    private var startTime: Long = 0
    private var searchType: ArticleSearchType? = null
    /**
     * Set when the user pauses through togglePlayPause. It is consumed by the next
     * onPlayWhenReadyChanged(false), so that stop is reported as manual instead of drop.
     */
    private var hasStopClickEvent = false
    /**
     * Reset to null on every play start and set by every stop, so null means playback started with
     * no stop reported since.
     */
    private var lastSendVideoStopType: VideoStopType? = null

    /**
     * Raw player state codes, where the code treats 3 as ready and 4 as ended. playWhenReady
     * mirrors what the player last reported, while isPlaying is the UI flag that the toggles
     * change at once.
     */
    private val playbackState = ObservableInt(0)
    private val playWhenReady = ObservableBoolean(false)

    val positionText = ObservableField<String>("00:00")
    val seekbarProgress = ObservableInt(0)
    val seekbarDuration = ObservableInt(0)
    val hasVolume = ObservableBoolean(false)
    val isPlaying = ObservableBoolean(false)

    /**
     * Integer division truncates milliseconds to whole seconds, e.g. 2999 gives 2.
     */
    private fun progressSeconds(): Int = seekbarProgress.get().let { if (it == 0) 0 else it / 1000 }


    private val _changePlaying = MutableLiveData<Boolean>(true)
    val changePlaying: LiveData<Boolean>
        get() = _changePlaying

    private val _seekPosition = MutableLiveData(0L)
    val seekPosition: LiveData<Long>
        get() = _seekPosition

    private val _volume = MutableLiveData(0.0f)
    val volume: LiveData<Float>
        get() = _volume

    private val _isClose = MutableLiveData(false)
    val isClose: LiveData<Boolean>
        get() = _isClose

    suspend fun loadAd() = useCase.fetchVideoAdConfig() as Boolean

    fun openClickUrl() {
        viewModelScope.launch {
            useCase.showVideoAd(
                adData,
                sourceLocation,
                placement,
                adImageSize,
                searchType,
                playbackState.get(),
                isPlaying.get(),
            )

            // showVideoAd is awaited first, so it still runs when createClickUrl returns null and
            // no navigation happens.
            val clickUrl = adData.createClickUrl(useCase.getVideoAdId()) ?: return@launch
            sendEvent(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(clickUrl)))
        }
    }

    fun onCloseClicked() {
        _isClose.value = true
        useCase.recordVideoAdView(
            "close_button",
            videoSessionId,
            playbackState.get(),
            isPlaying.get(),
        )
    }

    fun togglePlayPause() {
        // The log below receives the state from before the toggle. Example: paused in state 4, so
        // the new value is true, the seek to 0 is posted and the ad replays.
        val newPlayWhenReady = !isPlaying.get()
        val currentPlayWhenReady = isPlaying.get()
        val currentPlaybackState = playbackState.get()
        // 4: playback ended
        if (newPlayWhenReady && currentPlaybackState == 4) {
            // replay
            _seekPosition.postValue(0)
        }
        if (!newPlayWhenReady) {
            // Marks this pause as user-made for the stop classification in onPlayWhenReadyChanged.
            hasStopClickEvent = true
        }
        _changePlaying.value = newPlayWhenReady
        isPlaying.set(newPlayWhenReady)
        useCase.recordVideoAdView(if (newPlayWhenReady) "play_button" else "pause_button",
            videoSessionId,
            currentPlaybackState,
            currentPlayWhenReady,
        )
    }

    fun toggleVolume() {
        if (hasVolume.get()) {
            _volume.value = 0f
            hasVolume.set(false)
            useCase.recordVideoAdView(
                "off_volume_button",
                videoSessionId,
                playbackState.get(),
                isPlaying.get(),
            )

        } else {
            _volume.value = 1f
            hasVolume.set(true)
            useCase.recordVideoAdView(
                "on_volume_button",
                videoSessionId,
                playbackState.get(),
                isPlaying.get(),
            )
        }
    }

    /**
     * Acts only when ready and paused, or when ended; in any other state it does nothing. Unlike
     * togglePlayPause it reports nothing, and it uses postValue.
     */
    fun restartOrResume() {
        // 3: ready, 4: ended
        if (playbackState.get() == 3 && !isPlaying.get()) {
            // resume
            _changePlaying.postValue(true)
            isPlaying.set(true)
        } else if (playbackState.get() == 4) {
            // replay
            _seekPosition.postValue(0)
            _changePlaying.postValue(true)
            isPlaying.set(true)
        }
    }

    fun startSession(
        adData: FullScreenBranodexVideoAd?,
        sourceLocation: String,
        currentTime: Long,
        startTime: Long,
        placement: Int?,
        searchType: ArticleSearchType?,
        adImageSize: AdImageSize?,
    ) {
        // A null ad leaves the lateinit fields unset, so later calls that read them will throw.
        if (adData == null) return

        this.adData = adData
        // Each startSession gets a fresh random id, so every call begins a separate reporting
        // session.
        this.videoSessionId = UUID.randomUUID().toString()
        this.sourceLocation = sourceLocation
        this.startTime = startTime
        this.placement = placement
        this.searchType = searchType
        this.adImageSize = adImageSize

        updatePosition(currentTime)

        viewModelScope.launch {
            useCase.loadVideoAd(
                adData,
                videoSessionId,
                sourceLocation,
                placement,
                adImageSize,
                searchType
            )
        }
    }

    fun sendFinalLog() {
        // With no bid id it returns before anything is sent, including the drop stop.
        val bidId = adData.ad.getBidId2() ?: return
        // Null while playing means no stop was reported since playback started, so it is closed
        // as a drop.
        if (lastSendVideoStopType == null && playWhenReady.get()) {
            sendVideoStop(VideoStopType.drop)
        }

        // Saves the last known player state; progress is in milliseconds.
        useCase.saveVideoAdPlayback(
            bidId,
            playWhenReady.get(),
            playbackState.get(),
            seekbarProgress.get().toLong()
        )
    }

    /**
     * Updates only the UI flag; nothing is reported and no LiveData changes.
     */
    fun setIsPlaying(isPlaying: Boolean) {
        this.isPlaying.set(isPlaying)
    }

    /**
     * The parameter is the player's playWhenReady. True sends a play start and clears the last
     * stop type. False picks one stop: finished when in state 4, which also reports a click;
     * manual if the user paused; otherwise drop.
     */
    fun onPlayWhenReadyChanged(isPlaying: Boolean) {
        playWhenReady.set(isPlaying)
        if (isPlaying) {
            sendPlayStart()
            lastSendVideoStopType = null
        } else {
            // 4: playback ended
            if (playbackState.get() == 4) {
                // finished
                sendVideoStop(VideoStopType.finished)
                lastSendVideoStopType = VideoStopType.finished
                useCase.reportVideoAdClick(adData.ad)
            } else {
                if (hasStopClickEvent) {
                    // manual stop
                    hasStopClickEvent = false
                    sendVideoStop(VideoStopType.manual)
                    lastSendVideoStopType = VideoStopType.manual
                } else {
                    // drop
                    sendVideoStop(VideoStopType.drop)
                    lastSendVideoStopType = VideoStopType.drop
                }
            }
            // Every stop path forces the UI to the paused state.
            _changePlaying.value = false
            this.isPlaying.set(false)
        }
    }

    fun onPlaybackStateChanged(playbackState: Int) {
        this.playbackState.set(playbackState)
        // 4: playback ended
        if (playbackState == 4) {
            // On end the progress jumps to the full duration, e.g. 30000 ms, so the seekbar shows
            // as complete.
            updatePosition(seekbarDuration.get().toLong())
        }
    }

    fun onSeek(position: Int, seeking: Boolean) {
        // Only user drags (seeking true) move the player and get reported; other calls are
        // ignored.
        if (seeking) {
            val position = position.toLong()
            _seekPosition.postValue(position)
            updatePosition(position)
            useCase.recordVideoAdView(
                "seek_bar_button",
                videoSessionId,
                playbackState.get(),
                isPlaying.get(),
            )
        }
    }

    fun updateDuration(position: Long, duration: Long) {
        // -9223372036854775807: unset time
        seekbarDuration.set(if (duration == -9223372036854775807L) 0 else duration.toInt())
        updatePosition(position)
    }

    /**
     * Whole seconds of the duration, e.g. 15500 ms gives 15.
     */
    val durationSeconds: Int
        get() = seekbarDuration.get().let { if (it == 0) 0 else it / 1000 }

    /**
     * progressSeconds and durationSeconds are read inside the coroutine, so they reflect the
     * values when it runs.
     */
    private fun sendPlayStart() {
        viewModelScope.launch {
            useCase.refreshVideoAd(
                adData,
                videoSessionId,
                sourceLocation,
                placement,
                progressSeconds(),
                durationSeconds
            )
        }
    }

    /**
     * Unlike a play start, a stop also carries startTime, the ad image size and the stop type.
     */
    private fun sendVideoStop(type: VideoStopType) {
        viewModelScope.launch {
            useCase.preloadVideoAd(
                adData,
                videoSessionId,
                sourceLocation,
                placement,
                adImageSize,
                progressSeconds(),
                durationSeconds,
                startTime,
                type,
            )
        }
    }

    private fun updatePosition(position: Long) {
        // -9223372036854775807: unset time
        seekbarProgress.set(if (position == -9223372036854775807L) 0 else position.toInt())
        positionText.set(Date(position).formatDate("mm:ss"))
    }

    /**
     * Back press only reports the event; unlike onCloseClicked it does not set isClose.
     */
    override fun onBackPressed() {
        useCase.recordVideoAdView(
            "android_return_button",
            videoSessionId,
            playbackState.get(),
            isPlaying.get(),
        )
    }
}
