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
 * Records ad impressions, clicks and video start/stop events, and holds the latest full-screen
 * playback state. Each event-logging method reads the auto-play setting at call time.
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
     * This read-only view is what observeVideoAds hands out, so only this class can change the
     * stored result.
     */
    private val lastFullScreenBranodexVideoAdResult: StateFlow<FullScreenBranodexVideoAdResult?> = _lastFullScreenBranodexVideoAdResult

    /**
     * 再生ステータスと再生中かどうかを元にクリックタイプを判定する
     */
    private fun toClickType(videoState: Int, isPlaying: Boolean): AdClick.VideoPlayState {
        return when {
            // State 4 is checked first, so it maps to after-play whatever isPlaying says. State 3
            // is before-play only while not playing. Every other value, unknown ones included, is
            // logged as playing.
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

        adRepository.saveAd(ad.ad)
        val ctr = ad.prTypeText
        val responseId = ad.bidId
        // This shadows the parameter with its log name. It is null when no search type was given.
        val searchType = searchType?.logName
        val linkInfo = ad.title
        // first() takes a snapshot of the current setting, so later changes to the setting do not
        // affect this impression.
        val autoPlaySetting = deviceDataRepository.observeAutoPlaySetting().first()
        appLogUseCase.recordEvent(
            AdImpression(
                location = location,
                carouselPosition = carouselNumber,
                sdkType = "branodex",
                imageSize = imageSize?.logName ?: "",
                ctr = ctr,
                responseId = responseId,
                searchType = searchType,
                linkInfo = linkInfo,
                videoSessionId = videoSessionId,
                videoSetting = autoPlaySetting.logName
            )
        )
    }

    override fun saveVideoAdPlayback(
        bidId: String,
        isPlaying: Boolean,
        videoState: Int,
        playbackPosition: Long
    ) {
        FullScreenBranodexVideoAdResult(
            bidId = bidId,
            isPlaying = isPlaying,
            videoState = videoState,
            playbackPosition = playbackPosition
        ).let {
            // Each call replaces the previous result. Only the latest playback state is kept,
            // whatever its bidId.
            _lastFullScreenBranodexVideoAdResult.value = it
        }
    }

    override fun getVideoAdId(): String {
        return idRepository.getAdvertisingId()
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
        // The ad is marked shown with invisibleShown false before the click event is logged. If
        // that call throws, no event is recorded.
        adRepository.setAdShown(
            ad = ad.ad,
            invisibleShown = false,
        )

        // The setting is mapped to its log name and back through getEnum, and the logged value is
        // the logName of that result.
        val autoPlayType =
            AdVideoAutoPlaySettingType.getEnum(deviceDataRepository.observeAutoPlaySetting().first().logName)

        appLogUseCase.recordEvent(
            AdClick(
                location = adClickPlace,
                carouselPosition = carouselNumber,
                network = ad.ad.getNetworkName(),
                imageSize = imageSize?.logName ?: "",
                ctr = ad.prSponsorText,
                responseId = ad.bidId,
                searchType = searchType?.logName,
                linkInfo = ad.title,
                videoSessionId = ad.bidId,
                videoSetting = autoPlayType.logName,
                adClickType = AdClick.AdContentType.DETAIL.logName,
                videoPlayState = toClickType(videoState, isPlaying).logName
            )
        )
    }

    override fun reportVideoAdClick(ad: Ad) {
        adRepository.clickAd(ad)
    }

    override suspend fun fetchVideoAdConfig(): Boolean {
        // 動画の自動再生設定を取得する
        val branodexAdSetting = deviceDataRepository.observeAutoPlaySetting().first()
        // The answer depends on the network at call time for the Wi-Fi setting, so callers must
        // re-ask after a network change. Any setting other than the two listed always yields
        // false.
        when (branodexAdSetting) {
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> {
                // 常に動画を再生可能
                return true
            }

            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> {
                // WIFIの場合のみ動画を再生可能
                return deviceInfoRepository.getNetworkType() == NetworkType.Wifi.value
            }

            else -> {
                // 自動再生なしの場合は動画を再生不可
                return false
            }
        }
    }

    override fun clearVideoAds() {
        // Null means no playback result is held.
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
        appLogUseCase.recordEvent(
            BranodexAdVideoFullScreenClick(
                playState = toClickType(videoState, isPlaying).logName,
                target = target,
                videoSessionId = videoSessionId,
            )
        )
    }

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
        // The video length is stored on the ad before the stop event is logged.
        adRepository.setAdVideoLength(ad.ad, videoLength)

        val autoPlaySetting = deviceDataRepository.observeAutoPlaySetting().first()

        // Display time is whole seconds since startTimeMillis, truncated. For example, 2,999 ms
        // elapsed logs 1.
        appLogUseCase.recordEvent(
            BranodexAdVideoStopped(
                location = location,
                sdkType = "branodex",
                carouselPosition = carouselNumber,
                imageSize = imageSize?.logName ?: "",
                videoStartPosition = videoStartPosition,
                responseId = ad.bidId,
                linkInfo = ad.title,
                ctr = ad.prSponsorText,
                videoDisplayTime = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt(),
                videoStopType = videoStopType,
                videoLength = videoLength,
                videoSessionId = videoSessionId,
                videoSetting = autoPlaySetting.logName,
                videoPlayMode = 1,
                videoMovieName = ad.videoInfo?.url ?: ""
            )
        )
    }

    override suspend fun refreshVideoAd(
        ad: FullScreenBranodexVideoAd,
        videoSessionId: String,
        location: String,
        carouselNumber: Int?,
        videoLength: Int,
        videoStartPosition: Int,
    ) {
        // The ad is marked played before the start event is logged.
        adRepository.markAdPlayed(ad.ad)

        val autoPlaySetting = deviceDataRepository.observeAutoPlaySetting().first()

        appLogUseCase.recordEvent(
            BranodexAdVideoStarted(
                location = location,
                carouselPosition = carouselNumber,
                sdkType = "branodex",
                videoStartPosition = videoStartPosition,
                videoLength = videoLength,
                videoSessionId = videoSessionId,
                videoSetting = autoPlaySetting.logName,
                videoMovieName = ad.videoInfo?.url ?: ""
            )
        )
    }
}
