/*
 * Turns full-screen video ad lifecycle events into repository calls and app log events, and keeps
 * the last saved playback state of such an ad. Each logging method first hands the underlying ad
 * to AdRepository. It then reads the first emitted auto-play setting from DeviceDataRepository,
 * using AUTO_PLAY_ALLOWED when that value is null. Finally it passes an event built from the ad's
 * bid id, title and sponsor text to LogRecorderUseCase. Playback state comes in through
 * saveVideoAdPlayback, is read through observeVideoAds, and is reset by clearVideoAds, which
 * loadVideoAd calls before it logs the impression.
 */
package com.lanretix.pass.launcher.usecase

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAd
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdImpression
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoFullScreenClick
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStarted
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStopped
import com.lanretix.pass.launcher.log.entity.VideoStopType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.IdRepository

/**
 * Implements VideoAdUseCase for FullScreenBranodexVideoAd items; apart from the playback flow it
 * holds only its dependencies, so settings, ids and network data come from the repositories on
 * each call.
 */
class FullScreenVideoAdUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val adRepository: AdRepository,
    private val idRepository: IdRepository,
    private val appLogUseCase: LogRecorderUseCase,
) : VideoAdUseCase {
    /**
     * 最後に表示された動画フォーカス広告の再生状態
     */
    private val _lastFullScreenBranodexVideoAdResult = MutableStateFlow<FullScreenBranodexVideoAdResult?>(null)
    /**
     * Read-only view of the mutable flow, handed out by observeVideoAds so collectors cannot write
     * it; saveVideoAdPlayback and clearVideoAds are the only writers.
     */
    private val lastFullScreenBranodexVideoAdResult: StateFlow<FullScreenBranodexVideoAdResult?> = _lastFullScreenBranodexVideoAdResult

    /**
     * 再生ステータスと再生中かどうかを元にクリックタイプを判定する
     */
    private fun toClickType(videoState: Int, isPlaying: Boolean): AdClick.VideoPlayState {
        // Branches are checked in order, so state 4 wins whatever isPlaying is: (4, true) gives
        // AFTER_PLAY, (3, false) gives BEFORE_PLAY, and (3, true) or any other pair such as (2,
        // false) falls through to PLAYING.
        return when {
            videoState == 4 -> AdClick.VideoPlayState.FULL_SCREEN_AFTER_PLAY
            videoState == 3 && !isPlaying -> AdClick.VideoPlayState.FULL_SCREEN_BEFORE_PLAY
            else -> AdClick.VideoPlayState.FULL_SCREEN_PLAYING
        }
    }

    override suspend fun loadVideoAd(
        ad: FullScreenBranodexVideoAd,
        videoSessionId: String,
        location: String,
        carouselNumber: Int?,
        imageSize: AdImageSize?,
        searchType: ArticleSearchType?,
    ) {
        // 再生済状態をクリア
        clearVideoAds()

        // The repository log is sent before the setting is awaited, so it goes out even if the
        // flow below never emits.
        adRepository.sendVideoFullscreenLog(ad.ad)
        val ctr = ad.getPrSponsorText()
        val responseId = ad.getBidId()
        // Shadows the parameter with its log name; a null search type stays null in the
        // impression, while a null image size becomes an empty string.
        val searchType = searchType?.logName
        val linkInfo = ad.getTitle()
        // first() suspends until the settings flow emits once; a null value counts as
        // AUTO_PLAY_ALLOWED, the same default every logging method here uses.
        val autoPlaySetting = (deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
        appLogUseCase.recordEvent(
            AdImpression(
                location = location,
                carouselNumber = carouselNumber,
                adType = "branodex",
                adImageSize = imageSize?.logName ?: "",
                advertiserName = ctr,
                bidId = responseId,
                searchType = searchType,
                adTitle = linkInfo,
                videoSessionId = videoSessionId,
                videoAutoPlayState = autoPlaySetting.logName
            )
        )
    }

    override fun saveVideoAdPlayback(
        bidId: String,
        isPlaying: Boolean,
        videoState: Int,
        playbackPosition: Long
    ) {
        // Each call replaces the previous result wholesale, so the flow holds only the latest bid
        // id's state, and collectors that are slower than the writes may see just the newest
        // value.
        FullScreenBranodexVideoAdResult(
            targetAdBidId = bidId,
            playWhenReady = isPlaying,
            playbackState = videoState,
            position = playbackPosition
        ).let {
            _lastFullScreenBranodexVideoAdResult.value = it
        }
    }

    override fun getVideoAdId(): String {
        // The video ad id is the DUID from IdRepository, not an id taken from the ad.
        return idRepository.getDuid()
    }

    override suspend fun showVideoAd(
        ad: FullScreenBranodexVideoAd,
        adClickPlace: String,
        carouselNumber: Int?,
        imageSize: AdImageSize?,
        searchType: ArticleSearchType?,
        videoState: Int,
        isPlaying: Boolean,
    ) {
        // Sends the click to the ad network with opt-out fixed to false before the app log is
        // recorded.
        adRepository.sendClickLog(
            ad = ad.ad,
            isOptOut = false,
        )

        val autoPlayType =
            AdVideoAutoPlaySettingType.getEnum((deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED).logName)

        // Unlike the impression, adType comes from the ad's network name rather than a fixed
        // "branodex", the bid id doubles as the video session id, and the click place is always
        // DETAIL.
        appLogUseCase.recordEvent(
            AdClick(
                location = adClickPlace,
                carouselNumber = carouselNumber,
                adType = ad.ad.getNetworkName(),
                adImageSize = imageSize?.logName ?: "",
                advertiserName = ad.getPrSponsorText(),
                bidId = ad.getBidId(),
                searchType = searchType?.logName,
                adTitle = ad.getTitle(),
                videoSessionId = ad.getBidId(),
                adVideoAutoPlayState = autoPlayType.logName,
                adClickPlace = AdClick.AdContentType.DETAIL.logName,
                adVideoPlayState = toClickType(videoState, isPlaying).logName
            )
        )
    }

    /**
     * Sends the video finish log for the ad; nothing is recorded in the app log here.
     */
    override fun reportVideoAdClick(ad: Ad) {
        adRepository.sendVideoFinishLog(ad)
    }

    override suspend fun fetchVideoAdConfig(): Boolean {
        // 動画の自動再生設定を取得する
        val branodexAdSetting = (deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
        // Only the two named settings can yield true; every other setting returns false.
        when (branodexAdSetting) {
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> {
                // 常に動画を再生可能
                return true
            }

            // Under the Wi-Fi setting, the result is true only when
            // deviceInfoRepository.advertisingId equals NetworkType.Wifi.value.
            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> {
                // WIFIの場合のみ動画を再生可能
                return deviceInfoRepository.advertisingId == NetworkType.Wifi.value
            }

            else -> {
                // 自動再生なしの場合は動画を再生不可
                return false
            }
        }
    }

    override fun clearVideoAds() {
        // Resetting to null makes observers treat the next ad as having no saved playback.
        _lastFullScreenBranodexVideoAdResult.value = null
    }

    override fun observeVideoAds(): StateFlow<FullScreenBranodexVideoAdResult?> {
        return lastFullScreenBranodexVideoAdResult
    }

    override fun recordVideoAdView(
        target: String,
        videoSessionId: String,
        videoState: Int,
        isPlaying: Boolean
    ) {
        // Logs a full-screen event whose location field carries the click type derived from state
        // and play flag; videoId is always null.
        appLogUseCase.recordEvent(
            BranodexAdVideoFullScreenClick(
                location = toClickType(videoState, isPlaying).logName,
                target = target,
                videoSessionId = videoSessionId,
                videoId = null,
            )
        )
    }

    /**
     * Logs the video stopping: it sends the stop log with the video length, then records a stopped
     * event whose stop position is the videoStartPosition argument.
     */
    override suspend fun preloadVideoAd(
        ad: FullScreenBranodexVideoAd,
        videoSessionId: String,
        location: String,
        carouselNumber: Int?,
        imageSize: AdImageSize?,
        videoLength: Int,
        videoStartPosition: Int,
        startTimeMillis: Long,
        videoStopType: VideoStopType,
    ) {
        adRepository.sendVideoStopLog(ad.ad, videoLength)

        val autoPlaySetting = (deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)

        // Duration is whole seconds since startTimeMillis, truncated: a start at 10_000 ms and a
        // current time of 25_500 ms give 15_500 / 1000 = 15. isFullScreen is fixed at 1, and
        // missing video info yields an empty url.
        appLogUseCase.recordEvent(
            BranodexAdVideoStopped(
                location = location,
                adType = "branodex",
                placement = carouselNumber,
                imageSize = imageSize?.logName ?: "",
                videoStopPosition = videoStartPosition,
                bidId = ad.getBidId(),
                adTitle = ad.getTitle(),
                advertiserName = ad.getPrSponsorText(),
                videoDurationTime = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt(),
                videoStopType = videoStopType,
                videoLength = videoLength,
                videoSessionId = videoSessionId,
                videoAutoPlayState = autoPlaySetting.logName,
                isFullScreen = 1,
                url = ad.getVideoInfo()?.url ?: ""
            )
        )
    }

    /**
     * Logs the video starting: it sends the start log, then records a started event with the given
     * start position, length and session id.
     */
    override suspend fun refreshVideoAd(
        ad: FullScreenBranodexVideoAd,
        videoSessionId: String,
        location: String,
        carouselNumber: Int?,
        videoLength: Int,
        videoStartPosition: Int,
    ) {
        adRepository.sendVideoStartLog(ad.ad)

        val autoPlaySetting = (deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)

        appLogUseCase.recordEvent(
            BranodexAdVideoStarted(
                location = location,
                placement = carouselNumber,
                adType = "branodex",
                videoStartPosition = videoStartPosition,
                videoLength = videoLength,
                videoSessionId = videoSessionId,
                videoAutoPlayState = autoPlaySetting.logName,
                url = ad.getVideoInfo()?.url ?: ""
            )
        )
    }
}
