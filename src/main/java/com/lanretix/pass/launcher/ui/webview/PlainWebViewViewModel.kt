/*
 * Runs a web view screen: it routes the URLs the page tries to open, loads one overlay ad for an
 * ad frame, logs that ad's clicks, impressions and video playback, and tracks whether an overlay
 * video should keep playing. The screen passes URLs in through onLoadUrl and onPageStarted, which
 * set currentUrl, and every log call reads currentLocation from it, so one of them must run first.
 * postViewAd creates a new sessionId for each ad it shows, and the later video and impression logs
 * reuse that id. LiveData fields carry state back to the screen, navigation goes through
 * postEvents, and both coroutines stored in jobList cancel themselves once the result they wait
 * for arrives.
 */
package com.lanretix.pass.launcher.ui.webview

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.result.ApiResult
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.ParsedUrl
import com.lanretix.pass.launcher.entity.RendererLog
import com.lanretix.pass.launcher.extension.getBidId2
import com.lanretix.pass.launcher.extension.isPointCouponUrl
import com.lanretix.pass.launcher.extension.isTrustedHost
import com.lanretix.pass.launcher.extension.resolveSchemeUrl
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.AdImpression
import com.lanretix.pass.launcher.log.entity.AdVideoClick
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStarted
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStopped
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase
import com.lanretix.pass.launcher.usecase.AdRewardUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ActionCallback
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Screen logic that depends only on the injected use cases; it also serves as the ActionCallback,
 * so onAction reloads the page.
 */
class PlainWebViewViewModel(
        private val useCase: AdRewardUseCase,
        private val appLogUseCase: LogRecorderUseCase,
        private val loginUseCase: LoginUseCase,
        private val adIdUseCase: PageSettingsUseCase,
        private val adFeedbackUseCase: AdFeedbackUseCase,
        private val branodexAdVideoFullScreenUseCase: VideoAdUseCase,
        private val commonWebViewUseCase: SessionTokenUseCase,
        private val parseDeepLink: UrlParser,
        private val missionUseCase: MissionUseCase,
        private val launchDialogUseCase: LaunchDialogUseCase,
) : BaseViewModel(), ActionCallback {
    /**
     * Empty on purpose: state comes from onLoadUrl and onPageStarted, not from an initial load.
     */
    override fun loadData() {
    }


    /**
     * Reading this before onLoadUrl or onPageStarted throws UninitializedPropertyAccessException,
     * and so does every log that uses currentLocation.
     */
    private lateinit var currentUrl: String
    /**
     * Rebuilt on each read, so a log always carries the URL of the page that is open now.
     */
    val currentLocation: Location
        get() = Location.WebView(url = currentUrl)
    /**
     * Log location of the previous page; onPageStarted sends it as the source of the View log, and
     * loadAdFrame sends it with the ad request.
     */
    private var sourceLogLocation: String? = null
    /**
     * Only read when opening the full-screen video dialog, where null becomes an empty string.
     */
    private var videoAdLocation: String? = null
    /**
     * Wall-clock millis when the overlay video last started; onLoadUrl resets it to 0 and
     * onVideoProgress sets it.
     */
    private var videoStart: Long = 0L

    val hasAdCache: Boolean
        get() = useCase.isRewardAvailable()

    val isLoading = MutableLiveData<Boolean>()
    val showError = MutableLiveData<WebViewState?>()
    val reloadSignal = MutableLiveData<Any>()
    val overlayAd = MutableLiveData<Ad?>()
    /**
     * Turns true only when feedback hides the bid id of the ad on screen; nothing here sets it
     * back to false.
     */
    val isHiddenAdBanner = MutableLiveData(false)
    val onResultFullScreen = MutableLiveData<FullScreenBranodexVideoAdResult?>(null)

    /**
     * Set to false when the screen pauses or the launch dialog opens; otherwise set to the value
     * from fetchAutoPlaySetting.
     */
    val shouldResumeVideo = MutableLiveData(false)

    /**
     * Returns true when the URL was handled here and false when the caller should treat it as an
     * ordinary page. Example: a direct tap on a trusted host goes to the default browser at once,
     * while the same URL reached by redirect skips that first check.
     */
    fun canHandleDeepLink(isRedirect: Boolean, uri: Uri?): Boolean {
        if (!isRedirect && uri != null && (uri.host?.isTrustedHost() == true || uri.isPointCouponUrl())) {
            val deeplink = uri.toString()
            postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(deeplink)))
            return true
        }
        if (uri != null) {
            // A non-null resolved URL means the URI needs the two-step browser fallback below.
            val browserDeeplink = uri.resolveSchemeUrl()
            if (browserDeeplink != null) {
                val notAvailableDeeplink = uri.toString()
                // Falls back to the resolved URL when the original one cannot be opened
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(notAvailableDeeplink) {
                    postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(browserDeeplink)))
                }))
                return true
            }
        }

        // With a null uri, toString gives the text "null", so the parser still runs and the result
        // is false unless it parses as a renderer log.
        val parsedUrl = parseDeepLink.parseUrl(uri.toString(), currentLocation)
        // Only renderer log URLs are handled here: they are recorded as log events instead of
        // loaded.
        return if (parsedUrl is ParsedUrl.RendererLog) {
            appLogUseCase.recordEvent(RendererLog(parsedUrl.action, parsedUrl.params))
            true
        } else {
            false
        }
    }

    fun isVideoAdAvailable(): Boolean = useCase.isRewardLoaded()

    fun isLoggedIn(): Boolean = loginUseCase.isLoginExpired()

    fun isAutoLoginEnabled(): Boolean = loginUseCase.isAutoLoginEnabled()

    fun getLoginState(): LOLaLoginState? = loginUseCase.getLoginState()

    /**
     * Stays null until loadAdFrame gets an id, and until then onAdImpression logs nothing.
     */
    private var adFrameId: String? = null
    fun loadAdFrame(adFrameId: String?) {
        // A null id keeps the frame id and ad from before.
        if (adFrameId == null) return
        this.adFrameId = adFrameId
        viewModelScope.launch {
            val adResult = useCase.requestRewardAd(
                    adFrameId,
                    sourceLogLocation,
                    adIdUseCase.getSelectedPageKey()
            )
            // Failures are dropped, so the overlay keeps whatever ad it showed before.
            if (adResult is ApiResult.Success<*>) {
                // Only the first result's ad is shown. An empty list shows nothing.
                val ad = ((adResult.value as? List<*>)?.firstOrNull() as? AdStub)?.ad
                if (ad != null) {
                    postViewAd(ad)
                }
            }
        }
    }

    /**
     * Logs a plain image click. If createBanner returns null, the reward use case is still told
     * but nothing is logged.
     */
    fun onAdClick(ad: Ad) {
        useCase.onRewardAdShown(ad)
        AdClick.createBanner(ad, currentLocation, AdImageSize.mediumImage)?.let {
            appLogUseCase.recordEvent(it)
        }
    }

    /**
     * The click is logged before the feedback sheet opens, so it is recorded even if the sheet is
     * dismissed.
     */
    fun onAdFeedback(feedbackData: AdFeedbackData) {
        appLogUseCase.recordEvent(
                AdFeedbackClick.create(
                        feedbackData = feedbackData,
                        location = currentLocation,
                        target = "ad_feedback_button"
                )
        )
        postEvents(NavigationEvent.Navigate(NavigationAction.AdFeedbackBottomSheetDialog(feedbackData)))
    }

    /**
     * Like onAdClick, but logs the video image size, the current autoplay setting and the session
     * of the current ad. The setting is read inside a coroutine, so the log is written after this
     * returns.
     */
    fun onVideoAdClick(
            ad: Ad.BranodexBannerAd,
            durationSecond: Long,
            clickPlace: AdClick.AdContentType,
            playState: AdClick.VideoPlayState
    ) {
        useCase.onRewardAdShown(ad)
        viewModelScope.launch {
            AdClick.createBanner(
                            ad = ad,
                            location = currentLocation,
                            adImageSize = AdImageSize.mediumVideoImage,
                            autoPlaySettingType = useCase.showRewardAd() as AdVideoAutoPlaySettingType,
                            contentType = clickPlace,
                            videoPlayState = playState,
                            videoSessionId = sessionId
                    )
                    ?.let { appLogUseCase.recordEvent(it) }
        }
    }

    /**
     * An ad counts as video only when it is a banner with videoInfo: then the log gets the video
     * image size and autoplay setting, and otherwise the plain image size and a null setting.
     */
    fun onAdImpression(ad: Ad) {
        val adFrameId = adFrameId ?: return
        viewModelScope.launch {
            var adVideoAutoPlaySettingType: AdVideoAutoPlaySettingType? = null
            var adImageSize = AdImageSize.mediumImage
            if (ad is Ad.BranodexBannerAd && ad.ad.videoInfo != null) {
                adVideoAutoPlaySettingType = useCase.showRewardAd() as AdVideoAutoPlaySettingType
                adImageSize = AdImageSize.mediumVideoImage
            }
            useCase.onRewardAdFailed(ad, adFrameId)
            AdImpression.fromBanner(
                            ad = ad,
                            location = currentLocation,
                            adImageSize = adImageSize,
                            autoPlaySetting = adVideoAutoPlaySettingType,
                            videoSessionId = sessionId
                    )
                    ?.let { appLogUseCase.recordEvent(it) }
        }
    }

    /**
     * Posts a new object each time, so observers see a change even on repeated reloads.
     */
    override fun onAction() {
        reloadSignal.postValue(Any())
    }

    /**
     * Assigned only in postViewAd, so any video or impression log that runs before an ad is posted
     * throws.
     */
    private lateinit var sessionId: String

    /**
     * The id is set before the post, so the first logs for the new ad already use it; postValue
     * delivers on the main thread later, so overlayAd.value can still hold the old ad for a
     * moment.
     */
    private fun postViewAd(ad: Ad) {
        sessionId = UUID.randomUUID().toString()
        overlayAd.postValue(ad)
    }

    /**
     * Runs in one coroutine, so the mission starts only after the reward config has loaded.
     */
    fun requestPullGacha() {
        viewModelScope.launch {
            useCase.loadRewardConfig()
            missionUseCase.startMission(MissionType.PULL_GACHA)
        }
    }

    /**
     * Logs the view with the old source, then makes this page the source. Example: opening A then
     * B logs View(A, null) and then View(B, A).
     */
    fun onPageStarted(url: String) {
        currentUrl = url
        appLogUseCase.recordEvent(View(currentLocation.logLocation, sourceLogLocation))
        sourceLogLocation = currentLocation.logLocation
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun pauseVideoIfNeeded() {
        if (isVideoAdPlayable()) {
            shouldResumeVideo.value = false
        }
    }

    fun resumeVideoIfNeeded() {
        if (isVideoAdPlayable()) {
            viewModelScope.launch { shouldResumeVideo.value = fetchAutoPlaySetting() }
        }
    }

    /**
     * Each call adds another feedback observer to jobList.
     */
    fun onStart() {
        observeHideBitId()
    }

    /**
     * Acts only for a banner with video. It also restarts videoStart, so the stop log measures
     * from the latest call.
     */
    fun onVideoProgress(currentPositionSecond: Int, durationSecond: Int) {
        val branodexBannerAd = overlayAd.value ?: return
        if (branodexBannerAd !is Ad.BranodexBannerAd) return
        val videoInfo = branodexBannerAd.ad.videoInfo ?: return

        useCase.recordRewardClick(branodexBannerAd)
        videoStart = System.currentTimeMillis()
        viewModelScope.launch {
            BranodexAdVideoStarted(
                            location = currentLocation.logLocation,
                            0,
                            adType = BranodexAdVideoStarted.adTypeBranodexAd,
                            videoLength = durationSecond,
                            videoStartPosition = currentPositionSecond,
                            videoSessionId = sessionId,
                            videoAutoPlayState = (useCase.showRewardAd() as AdVideoAutoPlaySettingType).logName,
                            url = videoInfo.url,
                    )
                    .let { appLogUseCase.recordEvent(it) }
        }
    }

    fun onVideoStopped(
            currentPositionSecond: Int,
            durationSecond: Int,
            videoStopType: VideoStopType
    ) {
        val ad = overlayAd.value ?: return
        if (ad !is Ad.BranodexBannerAd) return
        val videoInfo = ad.ad.videoInfo ?: return

        // The stop position is reported on every stop, but the ad is closed only when the video
        // finished.
        useCase.recordRewardImpression(ad, currentPositionSecond)
        if (videoStopType == VideoStopType.finished) {
            useCase.closeRewardAd(ad)
        }
        viewModelScope.launch {
            BranodexAdVideoStopped(
                            location = currentLocation.logLocation,
                            adType = "branodex",
                            placement = 0,
                            imageSize = AdImageSize.mediumVideoImage.logName,
                            videoLength = durationSecond,
                            bidId = ad.ad.bidId,
                            adTitle = ad.ad.title,
                            advertiserName = ad.ad.prSponsorText,
                            videoDurationTime =
                                    (((System.currentTimeMillis() - videoStart) / 1000).toInt()),
                            videoStopType = videoStopType,
                            videoStopPosition = currentPositionSecond,
                            videoSessionId = sessionId,
                            videoAutoPlayState = (useCase.showRewardAd() as AdVideoAutoPlaySettingType).logName,
                            isFullScreen = 0,
                            url = videoInfo.url,
                    )
                    .let { appLogUseCase.recordEvent(it) }
        }
    }

    /**
     * Must run before any log call, because it sets currentUrl. Clearing videoStart keeps a new
     * page from measuring against an older video.
     */
    fun onLoadUrl(initialUrl: String, sourceLogLocation: String?, videoAdLocation: String?) {
        currentUrl = initialUrl
        this.sourceLogLocation = sourceLogLocation
        this.videoAdLocation = videoAdLocation
        viewModelScope.launch { shouldResumeVideo.postValue(fetchAutoPlaySetting()) }
        videoStart = 0L
    }

    fun setLoginReminder(hasSet: Boolean) {
        viewModelScope.launch { loginUseCase.updateAutoLogin(hasSet) }
    }

    fun openUrl(urlString: String) {
        viewModelScope.launch { commonWebViewUseCase.fetchSessionToken(urlString) }
    }

    /**
     * Keeps the base navigation and adds a click log for the home button.
     */
    override fun onHomeClicked() {
        super.onHomeClicked()
        logClick("home_button")
    }

    /**
     * The result is cast to Boolean, so any other type throws ClassCastException in the calling
     * coroutine.
     */
    suspend fun fetchAutoPlaySetting() = useCase.loadRewardAd() as Boolean

    fun onVideoAdEnded(durationSecond: Long) {
        // Anything but a Branodex banner is ignored, so the full-screen dialog always receives a
        // banner.
        val ad = overlayAd.value as? Ad.BranodexBannerAd ?: return

        // Logs the video button click, opens the full-screen dialog at the given time, then waits
        // for that dialog's result.
        appLogUseCase.recordEvent(
                AdVideoClick.createVideoButtonClick(
                        location = currentLocation.logLocation,
                        videoSessionId = sessionId
                )
        )
        val destination =
                NavigationAction.BranodexAdVideoFullScreenDialog(
                        ad = ad,
                        sourceLocation = videoAdLocation ?: "",
                        currentVideoTime = durationSecond,
                        startTime = videoStart,
                        adImageSize = AdImageSize.mediumVideoImage
                )
        postEvents(NavigationEvent.Navigate(destination))
        // Results are matched by bid id, so nulls and results for other ads are skipped. On a
        // match the result is published and cleared so it is not replayed, and the coroutine
        // cancels itself. Each call adds another collector.
        jobList.add(
                viewModelScope.launch {
                    val targetBidId = ad.ad.bidId
                    (branodexAdVideoFullScreenUseCase.observeVideoAds() as StateFlow<FullScreenBranodexVideoAdResult?>).collect { result ->
                        if (result != null && result.targetAdBidId == targetBidId) {
                            onResultFullScreen.value = result

                            branodexAdVideoFullScreenUseCase.clearVideoAds()

                            cancel()
                        }
                    }
                }
        )
    }

    /**
     * Only logs the press; any navigation back is left to the caller.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(currentLocation.logLocation, "android_return_button"))
    }

    /**
     * Playable means a banner with video while the launch dialog is not open; pause and resume do
     * nothing otherwise.
     */
    private fun isVideoAdPlayable(): Boolean {
        val ad = overlayAd.value
        return ad is Ad.BranodexBannerAd &&
                ad.ad.videoInfo != null &&
                launchDialogUseCase.observeLaunchDialog().value != LaunchDialogState.OPEN
    }

    /**
     * Each call starts another collector that is not added to jobList. OPEN stops the video, CLOSE
     * brings back the autoplay setting, and events are ignored while the overlay has no video.
     */
    fun observeLaunchDialog() {
        viewModelScope.launch {
            launchDialogUseCase.observeLaunchDialog().collect { event ->
                val ad = overlayAd.value
                if (ad !is Ad.BranodexBannerAd || ad.ad.videoInfo == null) return@collect
                when (event) {
                    LaunchDialogState.OPEN -> shouldResumeVideo.value = false
                    LaunchDialogState.CLOSE -> shouldResumeVideo.value = fetchAutoPlaySetting()
                    else -> {
                        // noop
                    }
                }
            }
        }
    }

    /**
     * Compares the on-screen ad's bid id with each hidden id reported. On a match it hides the
     * banner and cancels this coroutine; reports that arrive while no ad is shown are skipped.
     */
    private fun observeHideBitId() {
        jobList.add(
                viewModelScope.launch {
                    adFeedbackUseCase.sendFeedbackReport { hideBitId ->
                        val adId = overlayAd.value ?: return@sendFeedbackReport
                        val bitId = adId.getBidId2()
                        if (bitId == hideBitId) {
                            isHiddenAdBanner.postValue(true)
                            cancel()
                        }
                    }
                }
        )
    }

    /**
     * Every click log uses the current page location, so currentUrl must already be set.
     */
    private fun logClick(element: String) {
        appLogUseCase.recordEvent(Click(location = currentLocation.logLocation, target = element))
    }
}
