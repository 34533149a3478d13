/*
 * Holds the article detail screen's state as LiveData, Compose state and one StateFlow. It turns
 * user and video events into ad use case calls, log records and navigation events sent through
 * sendEvent. initialize must run first: it fixes the location that every log and ad call uses,
 * starts the clock that endSession measures from, and launches the loading and the collectors. The
 * banner, video and lifecycle callbacks then update the fields the screen reads; for example,
 * onPause clears both resume flags and disables ads until onResume.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.ArticleRead
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AdUseCase2
import com.lanretix.pass.launcher.usecase.ArticleActionUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State and actions of the article detail screen. The property names are the ones
 * ArticleDetailFragment reads; each comment says which ArticleDetail parameter it feeds.
 */
class ArticleDetailViewModel(
    val adUseCase: AdUseCase2,
    val logData: LogRecorderUseCase,
    private val articleActionUseCase: ArticleActionUseCase,
    private val videoAutoPlayUseCase: VideoAutoPlayUseCase,
    private val launchDialogUseCase: LaunchDialogUseCase,
    val fullScreenVideoAdController: VideoAdUseCase,
    private val missionUseCase: MissionUseCase,
) : BaseViewModel() {

    /**
     * Stays NotUseLocation until initialize sets the article's location, so logs and ad clicks
     * made before that carry NotUseLocation.
     */
    override var location: Location = Location.NotUseLocation
        private set

    /** One id per screen, shared by the ad video logs of this screen. */
    val videoSessionId: String = UUID.randomUUID().toString()

    private var sourceLocation: String = ""
    private var sessionStartTime: Long = 0L
    /**
     * Auto-play is allowed until initialize reads the stored setting, so shouldPlayVideo returns
     * true for every network before then.
     */
    private var autoPlaySetting: ArticleVideoAutoPlaySettingType = ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
    /**
     * Makes a second call to initialize, with any arguments, change nothing and launch no second
     * set of collectors.
     */
    private var initialized = false

    /** hiddenChangedLiveData: true while the fragment is hidden. */
    val hiddenChanged = MutableLiveData(false)

    /** articleLiveData: the article shown. */
    val shownArticle = MutableLiveData<Article>()

    /** fontSizeLiveData. */
    val articleFontSize = MutableLiveData<ArticleDetailFontSize>()

    /** showFontSizeTutorialLiveData. */
    val showFontSizeTutorial = MutableLiveData(false)

    /** showFontSizeMenuLiveData. */
    val showFontSizeMenu = MutableLiveData(false)

    /** hasWebViewBottomPaddingLiveData: the web view keeps room for the bottom toolbar. */
    val hasWebViewBottomPadding = MutableLiveData(true)

    /** adInitJs: the ad init script of this article's frame, ready once initialize has loaded it. */
    var adInitJs by mutableStateOf("")
        private set

    /** evaluateJs: the script that asks the page for its ads. */
    var evaluateJs by mutableStateOf("")
        private set

    /** isShowBackButtonLiveData. */
    val isShowBackButton = MutableLiveData(false)

    /** isToolbarColorLightLiveData. */
    val isToolbarColorLight = MutableLiveData(false)

    /** overlayAdLiveData: the banner ad over the bottom toolbar. */
    val bannerAd = MutableLiveData<Ad>()
    /**
     * This and the other getters are read-only LiveData views that the screen observes; writes go
     * through the mutable fields beside them.
     */
    val overlayAd: LiveData<Ad> get() = bannerAd

    /** isHiddenAdBannerLiveData: set once the user hid the banner through ad feedback. */
    val hiddenState = MutableLiveData(false)
    val isHiddenAdBanner: LiveData<Boolean> get() = hiddenState

    /** isVisibleBottomLayoutLiveData: false while a launch dialog covers the screen. */
    val isVideoAdVisible = MutableLiveData(true)
    val isVisibleBottomLayout: LiveData<Boolean> get() = isVideoAdVisible

    /** isAutoPlayAdVideoLiveData. */
    val launchDialogAdConfig = MutableLiveData(false)
    val isAutoPlayAdVideo: LiveData<Boolean> get() = launchDialogAdConfig

    /** videoCurrentTime: position of the article video, kept across full screen and back. */
    val fullscreenView = MutableStateFlow(0L)

    /** onResultVideoAdFullScreenLiveData: the result of the full-screen ad video for the banner. */
    val fullScreenAdResult = MutableLiveData<FullScreenBranodexVideoAdResult?>()
    val contentVideoFullScreenWebView: LiveData<FullScreenBranodexVideoAdResult?> get() = fullScreenAdResult

    /** resumeArticleVideoStateLiveData: the article video may resume (screen in front). */
    val saveArticleEvent = MutableLiveData(true)

    /** resumeAdVideoStateLiveData: the ad video may resume (screen in front). */
    val selectTextEvent = MutableLiveData(true)

    /** Fires when the page asks for the events screen. */
    val navigateToEvents = MutableLiveData<Unit>()

    /**
     * articleId and tabFrameId become the location. sourceLocation is kept for
     * attachArticleToMission in onRead.
     */
    fun initialize(article: Article?, articleId: Long, tabFrameId: String, sourceLocation: String) {
        if (initialized) return
        initialized = true
        this.sourceLocation = sourceLocation
        location = Location.ArticleDetail(articleId, 0, tabFrameId)
        sessionStartTime = System.currentTimeMillis()
        // A passed article shows at once. With null, shownArticle stays empty until the coroutine
        // below fills it.
        article?.let { shownArticle.value = it }
        isShowBackButton.value = adUseCase.isAdEnabled()
        isToolbarColorLight.value = adUseCase.hasAdConsent()
        evaluateJs = adUseCase.getAdUnitId()
        autoPlaySetting = videoAutoPlayUseCase.getArticleVideoAutoPlay()
        // The steps in this coroutine run in order, so the font size, ad script, auto-play flag
        // and setting all wait for the article fetch when there is no article. Each cast throws
        // ClassCastException if the use case returns another type, and the later steps then never
        // run.
        viewModelScope.launch {
            // A Failure result, or data that is not an Article, leaves shownArticle unchanged.
            if (article == null) {
                // Without a parcelled article the stored article is fetched.
                val result = adUseCase.pruneAdCache(articleId)
                ((result as? DataResult.Success<*>)?.data as? Article)?.let { shownArticle.value = it }
            }
            articleFontSize.value = adUseCase.loadAdSettings() as ArticleDetailFontSize
            adInitJs = adUseCase.fetchAdsForLocation(location) as String
            launchDialogAdConfig.value = adUseCase.fetchAdConfig() as Boolean
            AutoPlaySettingCollector(this@ArticleDetailViewModel)
                .emit(videoAutoPlayUseCase.loadArticleVideoAutoPlay() as ArticleVideoAutoPlaySettingType)
        }
        // Each collection is launched on its own, so both run alongside the loading above. Each
        // lasts until viewModelScope is cancelled, because collecting a StateFlow never completes.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch {
            (launchDialogUseCase.observeLaunchDialog() as StateFlow<LaunchDialogState>)
                .collect(LaunchDialogStateCollector(this@ArticleDetailViewModel))
        }
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch {
            (fullScreenVideoAdController.observeVideoAds() as StateFlow<FullScreenBranodexVideoAdResult?>)
                .collect(FullScreenVideoAdResultCollector(this@ArticleDetailViewModel))
        }
    }

    /**
     * Replaces the setting that shouldPlayVideo reads; this method does not persist it.
     */
    fun applyAutoPlaySetting(type: ArticleVideoAutoPlaySettingType) {
        autoPlaySetting = type
    }

    /** shouldPlayVideo: whether the article video starts by itself on this network. */
    fun shouldPlayVideo(networkType: NetworkType): Boolean = when (autoPlaySetting) {
        // As a when expression without else, this covers every setting type. With AUTO_PLAY_WIFI,
        // only Wifi gives true and any other network type gives false.
        ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> true
        ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> networkType == NetworkType.Wifi
        ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF -> false
    }

    /** A link tapped in the article opens in the browser. */
    fun onLoadingUrl(url: String) {
        sendEvent(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
    }

    /** The page finished loading: the article counts as read, for the reading missions too. */
    fun onRead(articleId: Long) {
        // The three calls run in order in one coroutine. The read mark and the mission step both
        // use shownArticle's value at the moment they run, and markArticleRead is skipped while
        // that value is null.
        viewModelScope.launch {
            adUseCase.deleteAdsOlderThan(articleId)
            shownArticle.value?.let { articleActionUseCase.markArticleRead(it) }
            missionUseCase.attachArticleToMission(shownArticle.value, sourceLocation)
        }
    }

    fun endSession(scrolledContentHeight: Int, currentContentHeight: Int) {
        // Nothing is logged when no article has loaded.
        val article = shownArticle.value ?: return
        // The reading time is now minus sessionStartTime: a session started at 1,000,000 ms and
        // ended at 1,030,000 ms records 30,000 ms.
        logData.recordEvent(
            ArticleRead(
                location.logLocation,
                article.id,
                scrolledContentHeight,
                currentContentHeight,
                System.currentTimeMillis() - sessionStartTime,
            )
        )
    }

    fun onClickHome() {
        logData.recordEvent(Click(location.logLocation, "home_button"))
        sendEvent(NavigationEvent.Navigate(NavigationAction.Events))
    }

    fun onClickBackButton() {
        logData.recordEvent(Click(location.logLocation, "return_button"))
        sendEvent(NavigationEvent.Back)
    }

    /**
     * Only records the click. Unlike onClickBackButton, no Back event is sent here.
     */
    override fun onBackPressed() {
        logData.recordEvent(Click(location.logLocation, BACK_BUTTON_TARGET))
    }

    fun onClickFontSize() {
        // Toggles the menu. A null value counts as closed, so the menu opens.
        showFontSizeMenu.value = showFontSizeMenu.value != true
    }

    /**
     * The menu closes and the new size shows before the size is persisted in a coroutine.
     */
    fun changeFontSize(fontSize: ArticleDetailFontSize) {
        showFontSizeMenu.value = false
        articleFontSize.value = fontSize
        viewModelScope.launch { adUseCase.applyArticleFontSize(fontSize) }
    }

    fun onCancelSelectFontSize() {
        showFontSizeMenu.value = false
    }

    fun onFinishFontTutorial() {
        showFontSizeTutorial.value = false
    }

    /**
     * Reports the ad as shown at once, then logs the impression in a coroutine.
     */
    fun onImpressionAd(ad: Ad) {
        adUseCase.onAdShown(ad)
        viewModelScope.launch { BannerAdImpressionLogger(ad, this@ArticleDetailViewModel).log() }
    }

    fun onClickAd(ad: Ad) {
        // Every ad click is recorded with the location's frame id. Only Branodex banners also get
        // a click log, marked as text before play.
        adUseCase.recordAdEvent(ad, location.frameId)
        if (ad is Ad.BranodexBannerAd) {
            viewModelScope.launch {
                BannerAdClickLogger(ad, this@ArticleDetailViewModel, AdClick.AdContentType.TEXT, AdClick.VideoPlayState.BEFORE_PLAY).log()
            }
        }
    }

    fun onClickAdFeedback(ad: Ad) {
        // Returns without sending any event when no feedback data can be built for the ad.
        val data = AdFeedbackData.create(ad, AdFeedbackClick.LinkType.OVERLAY, AdImageSize.mediumImage) ?: return
        sendEvent(NavigationEvent.Navigate(NavigationAction.AdFeedbackBottomSheetDialog(data)))
    }

    fun onCompleteVideo(currentTime: Long, duration: Long) {
        // Completion, start and pause all store the current position. showVideoAdFullScreen passes
        // that position to the full-screen dialog as currentVideoTime.
        fullscreenView.value = currentTime
    }

    fun onVideoStart(currentTime: Long, duration: Long) {
        fullscreenView.value = currentTime
    }

    fun onVideoPause(currentTime: Long, duration: Long, stopType: VideoStopType) {
        fullscreenView.value = currentTime
    }

    /**
     * Opening and closing full screen log the same way; only the click name passed in tells them
     * apart.
     */
    fun onVideoOpenFullscreen(clickName: String) {
        logData.recordEvent(Click(location.logLocation, clickName))
    }

    fun onVideoCloseFullscreen(clickName: String) {
        logData.recordEvent(Click(location.logLocation, clickName))
    }

    fun onClickVideoRestart() {
        logData.recordEvent(Click(location.logLocation, "restart_button"))
    }

    /** The end screen's link leads to the home screen's tabs. */
    fun onClickVideoTabLink() {
        sendEvent(NavigationEvent.Navigate(NavigationAction.HomeScreen))
    }

    fun onStartVideoAd(ad: Ad, position: Long) {
        adUseCase.onAdLoaded(ad)
    }

    fun onStopVideoAd(ad: Ad, position: Long, duration: Long) {
        // The Long position is narrowed with toInt, so a position above Int.MAX_VALUE wraps to
        // another value.
        adUseCase.recordAdPosition(ad, position.toInt())
    }

    fun onClickVideoAd(ad: Ad, position: Long, duration: Long) {
        // Recorded like onClickAd, except that a Branodex banner's click log marks it as video
        // content that is playing.
        adUseCase.recordAdEvent(ad, location.frameId)
        if (ad is Ad.BranodexBannerAd) {
            viewModelScope.launch {
                BannerAdClickLogger(ad, this@ArticleDetailViewModel, AdClick.AdContentType.VIDEO, AdClick.VideoPlayState.PLAYING).log()
            }
        }
    }

    fun showVideoAdFullScreen(ad: Ad) {
        // startTime is taken when the dialog is requested. currentVideoTime is the last position
        // stored by the video callbacks, or 0 if none has arrived yet.
        sendEvent(
            NavigationEvent.Navigate(
                NavigationAction.BranodexAdVideoFullScreenDialog(
                    ad = ad,
                    sourceLocation = location.logLocation,
                    currentVideoTime = fullscreenView.value,
                    startTime = System.currentTimeMillis(),
                    adImageSize = AdImageSize.mediumVideoImage,
                )
            )
        )
    }

    fun onHiddenChanged(hidden: Boolean) {
        // Ads are disabled while the fragment is hidden and turned back on when it shows again.
        hiddenChanged.value = hidden
        adUseCase.setAdEnabled(!hidden)
    }

    fun onResume() {
        // onResume and onPause set both resume flags and the ad switch together, so the three
        // match after either call.
        saveArticleEvent.value = true
        selectTextEvent.value = true
        adUseCase.setAdEnabled(true)
    }

    fun onPause() {
        saveArticleEvent.value = false
        selectTextEvent.value = false
        adUseCase.setAdEnabled(false)
    }

    /** Starts the refresh timer of the page's ads anew for the new view. */
    fun onViewCreated() {
        adUseCase.resetAds()
    }
}
