/*
 * Drives one tab of a scrolling content list. It loads the tab's rows page by page, records
 * impressions, clicks and video playback logs, and turns row clicks into navigation events.
 * changeTab must run first, because it sets the lateinit tab that refreshItems, loadNextPage and
 * the full-screen result collector read; refreshItems fetches the first page and stores a page
 * token, and loadNextPage appends further pages until that token is empty. The view reports
 * visibility through onScreenVisible and onScreenHidden, and rows passed to addViewedItem or
 * addViewedCarouselItem are buffered in two locked lists and replayed as impressions on the next
 * onScreenVisible. While isShowTutorial is true, impression logging is queued as closures that run
 * only when completeTutorial is called, and observeAll launches the collectors that mirror dialog
 * state, the auto-play flag, full-screen video results and tutorial progress into observable
 * fields.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.lifecycle.viewModelScope
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.HeaderAdStub
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.DashBoardType
import com.lanretix.pass.launcher.entity.LaunchDialogName
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.ListItem.AdStubListItem
import com.lanretix.pass.launcher.entity.ListItem.ArticleListItem
import com.lanretix.pass.launcher.entity.ListItem.FeatureListItem
import com.lanretix.pass.launcher.entity.ListItem.NoticeItem
import com.lanretix.pass.launcher.entity.ListItem.WebViewCellItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.entity.Notice
import com.lanretix.pass.launcher.entity.Tab
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.extension.hasVideo
import com.lanretix.pass.launcher.log.AdClickIds
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdVideoClick
import com.lanretix.pass.launcher.log.entity.AutoPlayVideoStarted
import com.lanretix.pass.launcher.log.entity.AutoPlayVideoStopped
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.DashboardClick
import com.lanretix.pass.launcher.log.entity.FeatureClick
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStarted
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStopped
import com.lanretix.pass.launcher.log.entity.LogTarget
import com.lanretix.pass.launcher.log.entity.NoticeClick
import com.lanretix.pass.launcher.log.entity.TabRead
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.log.entity.VideoEventType
import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.lanretix.pass.launcher.log.entity.VideoStarted
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.log.entity.VideoStopped
import com.lanretix.pass.launcher.log.entity.WebViewCellClick
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.ui.ItemListAdapter
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.DashboardClickData
import com.lanretix.pass.launcher.ui.tab.viewholder.TabListClickEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoAdClickData
import com.lanretix.pass.launcher.usecase.AdLogUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.NoticeListViewUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.TutorialUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase
import com.lanretix.pass.launcher.util.AdClickEventData
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ActionCallback
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.result.DataResult

/**
 * Gets every collaborator through the constructor and takes navigate from BaseViewModel. As an
 * ActionCallback it answers onAction with a full refresh and onBackPressed with a click log only.
 * Most logging goes through useCase, while appLogUseCase records the typed event objects built
 * here from location.logLocation.
 */
class TabViewModel(
    internal val useCase: AdLogUseCase,
    private val parseDeepLink: UrlParser,
    private val appLogUseCase: LogRecorderUseCase,
    private val loginUseCase: LoginUseCase,
    private val adIdUseCase: PageSettingsUseCase,
    private val branodexAdVideoFullScreenUseCase: VideoAdUseCase,
    private val missionUseCase: MissionUseCase,
    private val videoAutoPlaySettingUserCase: VideoAutoPlayUseCase,
    private val launchDialogUseCase: LaunchDialogUseCase,
    private val synapseNoticeUseCase: TutorialUseCase,
    private val noticeUseCase: NoticeListViewUseCase,
) : BaseViewModel(),
    ActionCallback {
    /**
     * Set only by changeTab. Reading it before that throws, and location is the only reader that
     * checks isInitialized first; refreshItems, loadNextPage, onViewHolderEvent and the
     * full-screen collector read it directly.
     */
    lateinit var tab: Tab
    /**
     * Holds the rows currently shown. refreshItems first empties it and then replaces it with the
     * first page, loadNextPage appends to it, and hasItems reads its size.
     */
    val loadItems = AdClickEventData<List<TabListRowItem>>()
    val updatePlacement = AdClickEventData<Int>()
    /**
     * Guards against overlapping loads: refreshItems and loadNextPage both return at once while
     * this is true, and each sets it back to false when its fetch returns Success or Failure.
     */
    val isLoading = AdClickEventData<Boolean>()
    /**
     * Set to true by refresh and cleared by either load path once its fetch returns Success or
     * Failure.
     */
    val isRefreshing = AdClickEventData<Boolean>()
    /**
     * True after a failed fetch and false after a successful one, on both the first-page path and
     * the next-page path.
     */
    val isError = AdClickEventData<Boolean>()
    val scrollToTopCommand = AdClickEventData<Tab>()
    /**
     * Emitted by onScreenHidden, through pauseVideoIfNoDialog, only while the launch dialog is not
     * OPEN.
     */
    val pauseVideo = AdClickEventData<Boolean>()
    /**
     * Emitted by onScreenVisible, through playVideoIfNoDialog, only while the launch dialog is not
     * OPEN.
     */
    val playVideo = AdClickEventData<Boolean>()
    /**
     * Receives a full-screen video result only when onResultFullScreenTabSrc matches this tab's
     * name at the moment the result arrives.
     */
    val onResultFullScreenBranodexVideoAd = AdClickEventData<Any?>()
    /**
     * Mirrors each value of launchDialogUseCase.observeLaunchDialog(). It is compared with
     * LaunchDialogState.OPEN to decide whether play and pause requests are emitted.
     */
    val launchDialogVisibility = AdClickEventData<Any?>()
    /**
     * Pairs of a row and its position, added by addViewedItem and drained by onScreenVisible.
     * Every access locks the list itself, because the drain in onScreenVisible runs on
     * Dispatchers.Default.
     */
    internal val viewedItemsDuringInvisible = ArrayList<Pair<TabListRowItem, Int>>()
    /**
     * Carousel rows added by addViewedCarouselItem. They follow the same locking and drain rules
     * as viewedItemsDuringInvisible and are replayed through onCarouselItemImpression.
     */
    internal val viewedCarouselItemsDuringInvisible = ArrayList<CarouselAdContentRowItem>()
    /**
     * An empty token means there is no further page, so loadNextPage does nothing. Both refresh
     * and refreshItems reset it, and a new token is stored only after a successful fetch.
     */
    private var nextPageToken: String = ""
    /**
     * Set to true in onScreenVisible and to false in onScreenHidden. Because onScreenHidden
     * returns early when this is already false, at most one TabRead is logged per visible session.
     */
    var isVisible: Boolean = false
        private set

    /** チュートリアルを表示しているかどうか */
    var isShowTutorial: Boolean = false
        private set
    /**
     * Closures queued instead of run while the tutorial is shown. completeTutorial runs them in
     * insertion order and then empties the list.
     */
    private val tutorialCompleteImpressionActionList = ArrayList<() -> Unit>()

    /**
     * 現在の画面で取得した広告が動画広告の場合に自動再生をするかのフラグ
     */
    var shouldAdVideoAutoPlay: Boolean = false
        /**
         * Refreshed from useCase.loadAdLogs(), cast to Boolean, by the auto-play collector, by
         * onScreenVisible and by playVideoIfNoDialog.
         */
        internal set

    /** 画面見ている時間の計測開始時間 */
    private var screenSessionStartAt: Long = System.currentTimeMillis()

    /** 各画面で表示されたインプレッションイベントの最大プレースメント数 */
    private var maxShownPlacement: Int = 0

    /**
     * pull to refreshカウント
     */
    private var pull2RefCount: Int = 0

    private var conversionParam: String? = null

    /**
     * Set to this tab's name when a video view is clicked. The full-screen collector forwards a
     * result only when this matches and then sets it back to null, so one click lets exactly one
     * later result through.
     */
    internal var onResultFullScreenTabSrc: String? = null

    /**
     * Reloads the first page. The list is emptied before the fetch, so hasItems reports false
     * while it runs. On Success the flags, rows and token are set and tutorial steps are fetched;
     * on Failure the list stays empty and isError becomes true.
     */
    private fun refreshItems() {
        viewModelScope.launch {
            // The check runs inside the launched coroutine. A first-page load started while any
            // load is in flight is dropped instead of queued.
            if (isLoading.value == true) return@launch

            nextPageToken = ""

            isLoading.value = true
            loadItems.value = listOf()

            // The result is cast to a DataResult carrying a pair of the next-page token and the
            // rows.
            val result =
                useCase.fetchAdsWithinDelay(tab.id.toLong()) as DataResult<Pair<String, List<TabListRowItem>>>
            when (result) {
                is DataResult.Success -> {
                    val (token, newListData) = result.data
                    isLoading.value = false
                    isRefreshing.value = false
                    isError.value = false
                    loadItems.value = newListData
                    nextPageToken = token

                    // Tutorial steps are fetched only after a successful first page, never after a
                    // failed one or a next page.
                    fetchSynapseNotice()
                }

                is DataResult.Failure -> {
                    isLoading.value = false
                    isRefreshing.value = false
                    isError.value = true
                }

                else -> {}
            }
        }
    }

    /**
     * Appends the next page when a token exists and no load is running. For example, with 20 rows
     * shown and a 10-row page returned, loadItems becomes 30 rows and the token is replaced. On
     * Failure the rows and the old token stay, so a later call asks for the same page again.
     */
    fun loadNextPage() {
        viewModelScope.launch {
            if (nextPageToken.isEmpty() || isLoading.value == true) {
                return@launch
            }

            isLoading.value = true
            val result =
                useCase.fetchNextPage(tab.id.toLong(), nextPageToken) as DataResult<Pair<String, List<TabListRowItem>>>
            when (result) {
                is DataResult.Success -> {
                    isError.value = false
                    isLoading.value = false
                    isRefreshing.value = false
                    nextPageToken = result.data.first
                    // orEmpty treats a null list value as empty, so the result holds just the new
                    // page.
                    loadItems.value = loadItems.value.orEmpty() + result.data.second
                }

                is DataResult.Failure -> {
                    isLoading.value = false
                    isRefreshing.value = false
                    isError.value = true
                }

                else -> {}
            }
        }
    }

    /**
     * Starts fetching tutorial steps only when this tab's log location string equals the literal
     * checked here. That string comes from Location.Tab built on the tab id. The fetch is launched
     * and not awaited.
     */
    private fun fetchSynapseNotice() {
        if (location.logLocation != "tab:1") {
            return
        }
        viewModelScope.launch {
            synapseNoticeUseCase.fetchTutorialSteps()
        }
    }

    /**
     * Reads the auto-play flag once, then reads it again on each emission of observeAdLogs(). If
     * that call returns null, only the first read happens; otherwise collection lasts until
     * viewModelScope is cancelled.
     */
    private fun observeAutoPlaySetting() {
        viewModelScope.launch {
            shouldAdVideoAutoPlay = useCase.loadAdLogs() as Boolean

            useCase
                .observeAdLogs()
                ?.collect {
                    shouldAdVideoAutoPlay = useCase.loadAdLogs() as Boolean
                }
        }
    }

    /**
     * Copies every tutorial progress value from synapseNoticeUseCase into auNoticeCount for as
     * long as viewModelScope lives.
     */
    private fun observeLaunchDialog() {
        viewModelScope.launch {
            synapseNoticeUseCase.observeTutorialProgress().collect {
                auNoticeCount.value = it
            }
        }
    }

    /**
     * Listens for full-screen video results from the use case. Results that arrive while
     * onResultFullScreenTabSrc names another tab, or is null, are dropped.
     */
    private fun observeVideoFullScreen() {
        viewModelScope.launch {
            branodexAdVideoFullScreenUseCase.observeVideoAds().collect { result ->
                // 全画面再生を開始したタブでのみ結果を受け取る
                if (onResultFullScreenTabSrc == tab.name) {
                    onResultFullScreenTabSrc = null
                    onResultFullScreenBranodexVideoAd.value = result
                }
            }
        }
    }

    /**
     * Keeps launchDialogVisibility in step with the launch dialog flow, which the play and pause
     * helpers use to decide whether to act.
     */
    private fun observeLaunchDialogClose() {
        viewModelScope.launch {
            launchDialogUseCase.observeLaunchDialog().collect {
                launchDialogVisibility.value = it
            }
        }
    }

    /**
     * First records the watched duration on the ad through useCase.recordAdView, then logs
     * VideoStopped. The ad's bidId serves as the session id and videoInfo.url as the video URL.
     */
    private fun logVideoStop(
        ad: Ad.BranodexHeaderAd,
        placement: Int,
        videoLength: Int?,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoDurationTime: Int,
        videoStopPosition: Int?,
        videoAutoPlayState: String?,
        videoStopType: VideoStopType?,
    ) {
        useCase.recordAdView(
            ad,
            videoDurationTime,
        )
        appLogUseCase.recordEvent(
            VideoStopped(
                location = location.logLocation,
                videoLength = videoLength,
                videoStopPosition = videoStopPosition,
                videoSessionId = ad.ad.bidId,
                videoDurationTime = videoDurationTime,
                videoStopType = videoStopType,
                videoAutoPlayState = videoAutoPlayState,
                placement = placement,
                advertiserName = ad.ad.prSponsorText,
                videoUrl = videoInfo.url,
            ),
        )
    }

    /**
     * Treats a finished video as a tap recorded through useCase.recordAdTap plus the same stop
     * log, in that order.
     */
    private fun logVideoFinish(
        ad: Ad.BranodexHeaderAd,
        placement: Int,
        videoLength: Int?,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoDurationTime: Int,
        videoStopPosition: Int?,
        videoAutoPlayState: String?,
        videoStopType: VideoStopType?,
    ) {
        useCase.recordAdTap(ad)
        logVideoStop(
            ad = ad,
            placement = placement,
            videoLength = videoLength,
            videoInfo = videoInfo,
            videoDurationTime = videoDurationTime,
            videoStopPosition = videoStopPosition,
            videoAutoPlayState = videoAutoPlayState,
            videoStopType = videoStopType,
        )
    }

    /**
     * While the launch dialog is OPEN, nothing is emitted and the current playback state is left
     * unchanged.
     */
    private fun pauseVideoIfNoDialog() {
        if (launchDialogVisibility.value != LaunchDialogState.OPEN) {
            pauseVideo.value = true
        }
    }

    /**
     * The flag refresh is launched and not awaited, so playVideo can be emitted before
     * shouldAdVideoAutoPlay holds the new value.
     */
    private fun playVideoIfNoDialog() {
        viewModelScope.launch {
            shouldAdVideoAutoPlay = useCase.loadAdLogs() as Boolean
        }
        if (launchDialogVisibility.value != LaunchDialogState.OPEN) {
            playVideo.value = true
        }
    }

    /**
     * useCase.recordAdShown runs only for auto-play starts, while every start is logged as
     * VideoStarted. Here the URL comes from videoInfo.video.mp4, unlike the stop log, which uses
     * videoInfo.url.
     */
    private fun logVideoStart(
        ad: Ad.BranodexHeaderAd,
        placement: Int,
        videoLength: Int?,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoStartType: VideoPlayType?,
    ) {
        if (videoStartType == VideoPlayType.VIDEO_AUTO_PLAY) {
            useCase.recordAdShown(ad)
        }
        appLogUseCase.recordEvent(
            VideoStarted(
                location = location.logLocation,
                videoLength = videoLength,
                videoSessionId = ad.ad.bidId,
                placement = placement,
                videoStartType = videoStartType,
                advertiserName = ad.ad.prSponsorText,
                videoUrl = videoInfo.video.mp4,
            ),
        )
    }

    /**
     * Rows without a listItem send nothing. The layout type is passed as its enum ordinal, and the
     * last two arguments are passed as null.
     */
    private suspend fun reportListItemImpression(
        item: TabListRowItem,
        position: Int,
    ) {
        val listItem = item.listItem ?: return
        useCase.sendListItemImpressionLog(
            listItem,
            position,
            location,
            item.cellLayoutType.ordinal,
            null,
            null,
        )
    }

    /**
     * The cast to AdStubListItem holds when the caller is logVideoEvent, which has already matched
     * that type. During the tutorial the log is queued instead of sent.
     */
    private fun handleAdImpression(
        ad: Ad,
        item: TabListRowItem,
    ) {
        if (isShowTutorial) {
            tutorialCompleteImpressionActionList.add {
                useCase.logAdStubShown(ad, item.listItem as AdStubListItem, location)
            }
        } else {
            useCase.logAdStubShown(ad, item.listItem as AdStubListItem, location)
        }
    }

    /**
     * Drops buffered rows without sending their impressions. changeTab and resetState call it so
     * that rows buffered on one tab are not replayed on the next.
     */
    internal fun clearViewedItems() {
        synchronized(viewedItemsDuringInvisible) {
            viewedItemsDuringInvisible.clear()
        }
        synchronized(viewedCarouselItemsDuringInvisible) {
            viewedCarouselItemsDuringInvisible.clear()
        }
    }

    /**
     * Falls back to Location.Tab(-1) before changeTab has run, so log calls made that early do not
     * hit the uninitialized tab.
     */
    override val location: Location
        get() {
            val id =
                if (::tab.isInitialized) {
                    tab.id
                } else {
                    -1
                }
            return Location.Tab(id)
        }

    fun hideAd(hideAdId: String) {
        useCase.setAdLogTag(hideAdId)
    }

    /**
     * The flag is cleared before the queue runs, so impressions reported from now on are sent
     * directly. Queued row impressions each launch their own coroutine when invoked, while queued
     * ad and carousel logs run inline.
     */
    fun completeTutorial() {
        isShowTutorial = false
        tutorialCompleteImpressionActionList.forEach {
            it.invoke()
        }
        tutorialCompleteImpressionActionList.clear()
    }

    /**
     * Written only by the tutorial progress collector started in observeAll.
     */
    val auNoticeCount = AdClickEventData<Any?>()

    /**
     * A callback action behaves like pull to refresh: it counts a refresh, resets paging and the
     * maximum placement, and reloads.
     */
    override fun onAction() {
        refresh()
    }

    /**
     * Only logs the return-button click and does not itself navigate.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = "android_return_button",
            ),
        )
    }

    /**
     * Logs only for article rows whose content has a video; any other row returns silently. The
     * auto-play state is read inside the coroutine, so it is the setting at logging time.
     */
    fun logAutoPlayVideoStarted(
        placement: Int,
        item: TabListRowItem?,
        currentPosition: Int,
        sessionId: String,
    ) {
        val article = (item?.listItem as? ArticleListItem)?.content ?: return
        val video = article.video ?: return
        viewModelScope.launch {
            appLogUseCase.recordEvent(
                AutoPlayVideoStarted(
                    location = location.logLocation,
                    articleId = article.id,
                    placement = placement.toString(),
                    videoId = video.id,
                    videoLength = video.duration,
                    videoStartPosition = currentPosition,
                    videoSessionId = sessionId,
                    videoAutoPlayState = videoAutoPlaySettingUserCase.getArticleVideoAutoPlay().logName,
                ),
            )
        }
    }

    /**
     * Same row filter as the start log. A null videoStopType is logged as VideoStopType.drop, and
     * a null start gives a duration of 0.
     */
    fun logAutoPlayVideoStopped(
        placement: Int,
        item: TabListRowItem?,
        currentPosition: Int,
        sessionId: String,
        start: Long?,
        videoStopType: VideoStopType?,
    ) {
        val article = (item?.listItem as? ArticleListItem)?.content ?: return
        val video = article.video ?: return
        // Elapsed time in seconds, rounded to the nearest second and taken before the coroutine
        // starts. For example, a start of 10,000 ms and a current time of 12,600 ms give 2.6,
        // which rounds to 3.
        val duration =
            start?.let { ((System.currentTimeMillis() - start) / 1000.0).roundToInt() } ?: 0
        viewModelScope.launch {
            appLogUseCase.recordEvent(
                AutoPlayVideoStopped(
                    location = location.logLocation,
                    articleId = article.id,
                    placement = placement.toString(),
                    videoId = video.id,
                    videoLength = video.duration,
                    videoStopType = videoStopType ?: VideoStopType.drop,
                    videoStopPosition = currentPosition,
                    videoDurationTime = duration,
                    videoSessionId = sessionId,
                    videoAutoPlayState = videoAutoPlaySettingUserCase.getArticleVideoAutoPlay().logName,
                ),
            )
        }
    }

    /**
     * Buffers the item whatever the current visibility; it is logged only on the next
     * onScreenVisible unless clearViewedItems drops it first.
     */
    fun addViewedCarouselItem(item: CarouselAdContentRowItem) {
        synchronized(viewedCarouselItemsDuringInvisible) {
            viewedCarouselItemsDuringInvisible.add(item)
        }
    }

    fun logAdDisplay(type: LogTarget) {
        useCase.logAdLocation(location, type)
    }

    /**
     * Buffers the pair whatever the current visibility. Its Int becomes both the position and the
     * maximum placement when it is replayed.
     */
    fun addViewedItem(pair: Pair<TabListRowItem, Int>) {
        synchronized(viewedItemsDuringInvisible) {
            viewedItemsDuringInvisible.add(pair)
        }
    }

    /**
     * Needs an AdStubListItem whose content is a HeaderAdStub with an ad and video info; otherwise
     * it returns silently. That requirement applies even to IMPRESSION. Any other event type is
     * ignored.
     */
    fun logVideoEvent(
        videoLogType: VideoEventType,
        placement: Int,
        item: TabListRowItem?,
        videoLength: Int?,
        videoStartType: VideoPlayType?,
        videoDurationTime: Int,
        videoStopPosition: Int?,
        videoAutoPlayState: String?,
        videoStopType: VideoStopType?,
    ) {
        val video =
            (item?.listItem as? AdStubListItem)?.content as? HeaderAdStub ?: return
        val ad = video.ad ?: return
        val videoInfo = ad.ad.videoInfo ?: return
        when (videoLogType) {
            VideoEventType.IMPRESSION -> handleAdImpression(ad = ad, item = item)
            VideoEventType.START ->
                logVideoStart(
                    ad = ad,
                    placement = placement,
                    videoLength = videoLength,
                    videoInfo = videoInfo,
                    videoStartType = videoStartType,
                )

            VideoEventType.STOP ->
                logVideoStop(
                    ad = ad,
                    placement = placement,
                    videoLength = videoLength,
                    videoInfo = videoInfo,
                    videoDurationTime = videoDurationTime,
                    videoStopPosition = videoStopPosition,
                    videoAutoPlayState = videoAutoPlayState,
                    videoStopType = videoStopType,
                )

            VideoEventType.FINISH ->
                logVideoFinish(
                    ad = ad,
                    placement = placement,
                    videoLength = videoLength,
                    videoInfo = videoInfo,
                    videoDurationTime = videoDurationTime,
                    videoStopPosition = videoStopPosition,
                    videoAutoPlayState = videoAutoPlayState,
                    videoStopType = videoStopType,
                )

            else -> {}
        }
    }

    /**
     * 広告タブの動画ボタン系を押したときの処理
     */
    fun onVideoButtonClicked(videoButtonClick: VideoButtonClick) {
        useCase.logVideoButtonClick(videoButtonClick)
    }

    /**
     * 画面表示された場合の処理
     */
    fun onScreenVisible(isShowTutorial: Boolean) {
        // Resetting the start time here means the next TabRead covers only this visible session.
        // The tutorial flag is stored before the replay so that replayed impressions can be
        // queued.
        screenSessionStartAt = System.currentTimeMillis()
        isVisible = true
        this.isShowTutorial = isShowTutorial

        viewModelScope.launch {
            // The auto-play flag is reloaded and awaited before the buffered rows are replayed.
            shouldAdVideoAutoPlay = useCase.loadAdLogs() as Boolean

            // Rows seen while hidden are replayed here. Each list is copied and cleared under its own
            // lock on Dispatchers.Default, and the impressions are sent from the copies afterwards.
            val (viewedItems, viewedCarouselItems) =
                withContext(Dispatchers.Default) {
                    // 非表示中に表示されたアイテムのインプレッションを送信する
                    val viewedItems =
                        synchronized(viewedItemsDuringInvisible) {
                            viewedItemsDuringInvisible.toList().also { viewedItemsDuringInvisible.clear() }
                        }
                    val viewedCarouselItems =
                        synchronized(viewedCarouselItemsDuringInvisible) {
                            viewedCarouselItemsDuringInvisible.toList().also { viewedCarouselItemsDuringInvisible.clear() }
                        }
                    viewedItems to viewedCarouselItems
                }
            // Each replay passes the tutorial flag given to this call, so replayed impressions are
            // queued again if a tutorial is showing. The buffered position also counts toward
            // maxShownPlacement.
            viewedItems.forEach { (item, position) -> onItemShown(item, position, isShowTutorial) }
            viewedCarouselItems.forEach { onCarouselItemImpression(it) }
        }
        // Runs right after the launch, without waiting for the replay coroutine.
        playVideoIfNoDialog()
    }

    /**
     * Each call launches a new set of four collectors alongside any that already run; they live
     * until viewModelScope is cancelled.
     */
    fun observeAll() {
        observeLaunchDialogClose()
        observeAutoPlaySetting()
        observeVideoFullScreen()
        observeLaunchDialog()
    }

    /**
     * Shows or dismisses the launch dialog entry named AD_HEADER_VIDEO through
     * launchDialogUseCase.
     */
    fun setAdHeaderVideoDialog(isShow: Boolean) {
        if (isShow) {
            launchDialogUseCase.showLaunchDialog(LaunchDialogName.AD_HEADER_VIDEO)
        } else {
            launchDialogUseCase.dismissLaunchDialog(LaunchDialogName.AD_HEADER_VIDEO)
        }
    }

    /**
     * 画面非表示時の処理
     */
    fun onScreenHidden() {
        // A repeated hide call logs nothing and does not pause.
        if (!isVisible) return

        isVisible = false
        // Whole seconds, truncated: a session of 5,999 ms is logged as 5. The highest placement
        // seen in the session is logged with it.
        val timerDuration = (System.currentTimeMillis() - screenSessionStartAt) / 1000
        appLogUseCase.recordEvent(
            TabRead(
                location.logLocation,
                maxShownPlacement,
                timerDuration,
            ),
        )
        pauseVideoIfNoDialog()
    }

    /**
     * リフレッシュ時のメソッド
     */
    fun refresh() {
        // Resetting maxShownPlacement means the next TabRead reports only placements seen after
        // this refresh. The token is cleared again in refreshItems, so a next-page request in
        // between finds it empty.
        isRefreshing.value = true
        pull2RefCount++
        nextPageToken = ""
        maxShownPlacement = 0

        refreshItems()
    }

    /**
     * アイテムのシュアログ処理
     */
    fun onItemShown(
        item: TabListRowItem,
        maxShownPlacement: Int,
        isShowTutorial: Boolean,
    ) {
        // 現在のインプレッションイベントの最大プレースメント数を更新
        if (maxShownPlacement > this.maxShownPlacement) {
            // The second parameter serves two purposes: it raises the running maximum for TabRead
            // and it is sent as the row's position.
            this.maxShownPlacement = maxShownPlacement
        }

        // リストアイテムがnullの場合は処理しない
        if (item.listItem == null) return

        // The tutorial flag is updated only for rows that have a list item, so rows without one
        // leave it unchanged.
        this.isShowTutorial = isShowTutorial

        // チュートリアル表示中のインプレッションイベントをキューに追加
        if (isShowTutorial) {
            // The queued closure captures the row and position and launches the send only when
            // completeTutorial runs it.
            tutorialCompleteImpressionActionList.add {
                viewModelScope.launch {
                    reportListItemImpression(item, maxShownPlacement)
                }
            }
        } else {
            viewModelScope.launch {
                reportListItemImpression(item, maxShownPlacement)
            }
        }
    }

    /**
     * A null value counts as zero rows.
     */
    fun hasItems() = ((loadItems.value as List<*>?)?.size ?: 0) > 0

    /**
     * タブの状態をリセットするメソッド
     */
    fun resetState() {
        // Clears before logging the screen view, so nothing buffered from before the reset is
        // replayed.
        clearViewedItems()
        useCase.logScreenView(location)
    }

    /**
     * For example, with AUTO_PLAY_WIFI the result is true for NetworkType.Wifi, compared by
     * identity, and false for any other network. AUTO_PLAY_ALLOWED gives true on any network, and
     * every other setting gives false.
     */
    suspend fun isAutoPlayAllowed(networkType: NetworkType): Boolean =
        when (videoAutoPlaySettingUserCase.getArticleVideoAutoPlay()) {
            ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> true
            ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> networkType === NetworkType.Wifi
            else -> false
        }

    /**
     * The tab is assigned first so that the screen-view log and the reload use the new id. Unlike
     * refresh, this path neither sets isRefreshing nor resets the maximum placement or the refresh
     * count.
     */
    fun changeTab(tab: Tab) {
        this.tab = tab
        useCase.logScreenView(location)
        clearViewedItems()

        refreshItems()
    }

    /**
     * Handles the two clicks raised from list rows. Events whose row is not the expected ad stub
     * type return without logging.
     */
    fun onViewHolderEvent(event: TabListClickEvent) {
        when (event) {
            is TabListClickEvent.OnClickVideoView -> {
                // Only Ad.BranodexAd content goes on to full screen; every other ad type, or a row
                // without an ad stub, returns here.
                val branodexAdStub =
                    (event.tabListRowItem.listItem as? AdStubListItem)?.content?.ad as? Ad.BranodexAd ?: return
                // 現在の広告タブ
                onResultFullScreenTabSrc = tab.name
                // Hiding first logs TabRead and pauses inline video before the dialog opens. It
                // also makes later onScreenHidden calls no-ops until onScreenVisible.
                onScreenHidden()

                appLogUseCase.recordEvent(
                    AdVideoClick(location.logLocation, AdClick.AdContentType.VIDEO.logName, event.sessionId),
                )

                // 広告動画を全画面再生するためのナビゲート
                navigate(
                    NavigationEvent.Navigate(
                        NavigationAction.BranodexAdVideoFullScreenDialog(
                            ad = branodexAdStub,
                            sourceLocation = location.logLocation,
                            currentVideoTime = event.currentPosition,
                            startTime = event.startTime ?: 0L,
                            placement = event.tabListRowItem.adPlacement,
                            adImageSize =
                                if (event.isLargeAd) {
                                    // Large ads open with the large video image size and all
                                    // others with the medium size; a null startTime is passed as
                                    // 0.
                                    AdImageSize.largeVideoImage
                                } else {
                                    AdImageSize.mediumVideoImage
                                },
                        ),
                    ),
                )
            }

            is TabListClickEvent.OnClickContentView -> {
                // The click is logged with the first value of observeAdLogs(), awaited, cast as
                // the auto-play setting type. The browser opens only after that log call returns.
                val adStubListItem = event.tabListRowItem.listItem as? AdStubListItem ?: return
                viewModelScope.launch {
                    useCase.sendAdClickLog(
                        adStubListItem,
                        event.tabListRowItem.placement,
                        location,
                        null,
                        0,
                        null,
                        event.adClickPlace,
                        event.adVideoPlayState,
                        useCase.observeAdLogs().first() as AdVideoAutoPlaySettingType?,
                    )
                    val branodexAdHeader = adStubListItem.content.ad as? Ad.BranodexAd ?: return@launch
                    // The same ad always yields the same click ID through getOrCreateClickId. The
                    // click is logged before this cast, so non-BranodexAd content is logged without
                    // opening a browser.
                    val clickId = AdClickIds.getOrCreateClickId(branodexAdHeader)
                    // Every {CLICK_ID} and {DEVICE_ID} in the ad URL is replaced; a URL without
                    // those markers is opened as it is. For example, a URL ending "?c={CLICK_ID}"
                    // ends in "?c=" followed by the click ID.
                    val clickUrl =
                        branodexAdHeader.ad.url
                            .replace("{CLICK_ID}", clickId)
                            .replace("{DEVICE_ID}", useCase.getAdRequestId())
                    navigate(
                        NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url = clickUrl)),
                    )
                }
            }
        }
    }

    /**
     * Logs a manual stop with a fixed auto-play state string, and only for header ad stubs that
     * have video info. It neither navigates nor records anything on the ad itself.
     */
    fun onVideoAdClicked(videoAdClickData: VideoAdClickData) {
        val ad = (videoAdClickData.listItem.content as? HeaderAdStub)?.ad?.ad
        ad
            ?.videoInfo
            ?.let { videoInfo ->
                appLogUseCase.recordEvent(
                    VideoStopped(
                        location = location.logLocation,
                        placement = videoAdClickData.position,
                        videoDurationTime = videoAdClickData.playTime,
                        videoLength = videoAdClickData.duration,
                        videoStopPosition = videoAdClickData.stopPosition,
                        videoSessionId = videoAdClickData.sessionId,
                        videoAutoPlayState = "auto_play_header_video_full_screen",
                        videoStopType = VideoStopType.manual,
                        advertiserName = ad.prSponsorText,
                        videoUrl = videoInfo.video.mp4,
                    ),
                )
            }
    }

    /**
     * The click is logged with the row's own placement before the browser opens its URL unchanged.
     */
    @Suppress("MagicNumber", "MaximumLineLength")
    fun onCarouselItemClicked(rowItem: CarouselAdContentRowItem) {
        useCase.logCarouselAdClick(rowItem, location, rowItem.placement)
        navigate(
            NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url = rowItem.url)),
        )
    }

    /**
     * Uses the same queue-or-send rule as the other impressions, based on the current tutorial
     * flag.
     */
    fun onCarouselItemImpression(rowItem: CarouselAdContentRowItem) {
        if (isShowTutorial) {
            tutorialCompleteImpressionActionList.add {
                useCase.logCarouselAdView(rowItem, location)
            }
        } else {
            useCase.logCarouselAdView(rowItem, location)
        }
    }

    /**
     * Start and stop events each launch a coroutine that loads the article auto-play setting
     * first. A playback state change only records a tap.
     */
    fun onTabAdEvent(event: AdPlayerEvent) {
        when (event) {
            is AdPlayerEvent.PlayWhenReadyStartEvent -> {
                viewModelScope.launch {
                    // The loaded setting is cast to ArticleVideoAutoPlaySettingType for its log
                    // name. recordAdShown runs even when the ad has no video info, while the start
                    // log needs it.
                    val videoAutoPlay = videoAutoPlaySettingUserCase.loadArticleVideoAutoPlay()
                    useCase.recordAdShown(event.ad)
                    event.ad.ad.videoInfo?.let { videoInfo ->
                        appLogUseCase.recordEvent(
                            BranodexAdVideoStarted(
                                location = location.logLocation,
                                videoSessionId = event.sessionId,
                                adType = event.ad.getNetworkName(),
                                videoLength = event.durationSecond,
                                videoStartPosition = event.currentPositionSecond,
                                placement = event.adPlacement,
                                videoAutoPlayState = (videoAutoPlay as ArticleVideoAutoPlaySettingType).logName,
                                url = videoInfo.url,
                            ),
                        )
                    }
                }
            }

            is AdPlayerEvent.PlayWhenReadyStopEvent -> {
                viewModelScope.launch {
                    val videoAutoPlay = videoAutoPlaySettingUserCase.loadArticleVideoAutoPlay()
                    // The current position in seconds is passed as the viewed duration, before any
                    // check on video info or start time.
                    useCase.recordAdView(event.ad, event.currentPositionSecond)
                    event.ad.ad.videoInfo?.let { videoInfo ->
                        val nowMillis = System.currentTimeMillis()
                        event.startTime?.let { startMillis ->
                            val videoCurrentTime = ((nowMillis - startMillis) / 1000).toInt()
                            appLogUseCase.recordEvent(
                                BranodexAdVideoStopped(
                                    location = location.logLocation,
                                    adType = event.ad.getNetworkName(),
                                    placement = event.adPlacement,
                                    videoStopType = event.videoStopType,
                                    videoStopPosition = event.currentPositionSecond,
                                    advertiserName = event.ad.ad.prSponsorText,
                                    bidId = event.ad.ad.bidId,
                                    adTitle = event.ad.ad.title,
                                    videoDurationTime = videoCurrentTime,
                                    videoSessionId = event.sessionId,
                                    videoLength = event.durationSecond,
                                    videoAutoPlayState = (videoAutoPlay as ArticleVideoAutoPlaySettingType).logName,
                                    isFullScreen = 0,
                                    url = videoInfo.url,
                                ),
                            )
                        }
                    }
                }
            }
            is AdPlayerEvent.PlaybackStateChangedEvent -> {
                // Only the one state value below is handled; every other playback state change is
                // ignored.
                when (event.playBackState) {
                    // 4: プレイヤーの再生終了状態
                    4 -> {
                        useCase.recordAdTap(event.ad)
                    }
                }
            }
        }
    }

    /**
     * 広告フィードバッククリック時の処理
     */
    fun onFeedbackClicked(feedbackData: AdFeedbackData) {
        // The feedback is logged before the bottom sheet is requested.
        useCase.logAdFeedback(feedbackData, location)
        navigate(
            NavigationEvent.Navigate(NavigationAction.AdFeedbackBottomSheetDialog(feedbackData = feedbackData)),
        )
    }

    /**
     * ダッシュボードクリック時の処理
     */
    @Suppress("MagicNumber", "MaximumLineLength")
    fun onDashboardClicked(data: DashboardClickData) {
        // Every dashboard tap is logged first, including types that fall into the empty else
        // branch.
        appLogUseCase.recordEvent(
            DashboardClick(
                location = location.logLocation,
                placement = data.position,
                target = data.type.targetName,
            ),
        )
        // Where a mission is started, it is launched and not awaited, so the navigation event is
        // sent without waiting for it.
        when (data.type) {
            DashBoardType.MyAu -> {
                viewModelScope.launch {
                    missionUseCase.startMission(MissionType.TAP_MYAU_ICON)
                }
                navigate(
                    NavigationEvent.Navigate(NavigationAction.MyAu(sourceLocation = location.logLocation)),
                )
            }

            DashBoardType.SmartPass -> {
                viewModelScope.launch {
                    missionUseCase.startMission(MissionType.TAP_SMARTPASS_ICON)
                }
                navigate(
                    NavigationEvent.Navigate(NavigationAction.Ticket),
                )
            }

            // Both login flags are read when the tap happens and are passed into the destination.
            DashBoardType.Gacha -> {
                navigate(
                    NavigationEvent.Navigate(
                        NavigationAction.Gacha(
                            hasLogin = loginUseCase.isLoggedIn(),
                            sourceLocation = location.logLocation,
                            isProductionPageEnabled = loginUseCase.isAutoLoginEnabled(),
                        ),
                    ),
                )
            }

            DashBoardType.Shopping -> {
                viewModelScope.launch {
                    missionUseCase.startMission(MissionType.TAP_SHOPPING_ICON)
                }
                navigate(
                    NavigationEvent.Navigate(
                        NavigationAction.Shopping(hasLogin = loginUseCase.isLoggedIn()),
                    ),
                )
            }

            DashBoardType.Train -> {
                // Chooses between the direct destination and the dialog from
                // useCase.isAdLogEnabled().
                if (useCase.isAdLogEnabled()) {
                    navigate(
                        NavigationEvent.Navigate(NavigationAction.Train(sourceLocation = location.logLocation)),
                    )
                } else {
                    navigate(
                        NavigationEvent.Navigate(
                            NavigationAction.TrainDialog(
                                sourceLocation = location.logLocation,
                            ),
                        ),
                    )
                }
            }

            DashBoardType.Horoscope -> {
                navigate(NavigationEvent.Navigate(NavigationAction.Horoscope(location.logLocation)))
            }

            DashBoardType.Weather -> {
                viewModelScope.launch {
                    // This branch neither navigates nor starts a mission here; it hands the click
                    // data and this view model to LoadDashboardCoroutine and invokes it inside the
                    // coroutine.
                    LoadDashboardCoroutine(data, this@TabViewModel)()
                }
            }

            DashBoardType.Point -> {
                viewModelScope.launch {
                    missionUseCase.startMission(MissionType.TAP_PONTA_ICON)
                }
                navigate(
                    NavigationEvent.Navigate(NavigationAction.Point(location.logLocation)),
                )
            }

            else -> Unit
        }
    }

    /**
     * Rows without a listItem return before onClicked. Every other row reaches onClicked after its
     * branch, except a web view cell whose URL does not resolve to a screen.
     */
    fun onItemClicked(
        positionedItem: ItemListAdapter.PositionedItem,
        onClicked: (ListItem, TabListRowItem) -> Unit,
    ) {
        val item = positionedItem.item as TabListRowItem
        val position = positionedItem.position
        val listItem = item.listItem ?: return
        when (listItem) {
            is ArticleListItem -> {
                // タブ配下アクセス数のシュアログを送信
                viewModelScope.launch {
                    // Article clicks send an impression log with the clicked position. It is
                    // launched and not awaited, so navigation happens without waiting for it.
                    useCase.sendArticleImpressionLog(
                        listItem,
                        position,
                        location,
                        null,
                    )
                }
                navigate(NavigationEvent.Navigate(NavigationAction.ArticleDetail(listItem.content, location)))
            }

            is AdStubListItem -> {
                handleAdStubClick(listItem, position, positionedItem.order)
            }

            is FeatureListItem -> {
                appLogUseCase.recordEvent(
                    FeatureClick(
                        location = location.logLocation,
                        placement = position,
                        featureId = listItem.content.id,
                    ),
                )
                // The feature is logged first; navigation happens only when its URL parses to a
                // screen, so an unparsed URL is logged and nothing more.
                parseDeepLink.parseUrl(listItem.content.contentUrl, location)?.screen?.let { screen ->
                    navigate(
                        NavigationEvent.Navigate(screen),
                    )
                }
            }

            is NoticeItem -> {
                appLogUseCase.recordEvent(
                    NoticeClick(
                        noticeId = listItem.content.id,
                        location = location.logLocation,
                        placement = position,
                        title = listItem.content.title,
                        url = listItem.content.url,
                    ),
                )
                // A null URL or one that does not parse logs the click without navigating.
                listItem.content.url
                    ?.let {
                        parseDeepLink.parseUrl(it, location)?.screen
                    }?.let { screen ->
                        navigate(
                            NavigationEvent.Navigate(screen),
                        )
                    }

                // Only notices with HiddenType.Click are marked read, whether or not navigation
                // happened.
                if (listItem.content.hiddenType == Notice.HiddenType.Click) {
                    viewModelScope.launch {
                        noticeUseCase.markNoticeRead(listItem.content.id)
                    }
                }
            }

            is WebViewCellItem -> {
                appLogUseCase.recordEvent(
                    WebViewCellClick(
                        location = location.logLocation,
                        placement = position,
                        webViewCellId = listItem.content.id,
                        url = listItem.content.contentUrl,
                    ),
                )
                // An unresolved URL returns from the method, so onClicked is skipped for this row.
                val screen = (parseDeepLink.parseUrl(listItem.content.contentUrl, location) ?: return).screen ?: return
                navigate(
                    NavigationEvent.Navigate(screen),
                )
            }

            else -> {}
        }

        // Runs last, after the logs and the navigation events have been issued.
        onClicked(listItem, item)
    }

    /**
     * Logs an ad stub click with a log target and an index that defaults to 0, without navigating.
     */
    fun logAdStubClick(
        listItem: AdStubListItem,
        position: Int,
        type: LogTarget,
        index: Int = 0,
    ) {
        useCase.sendAdClickLog(listItem, position, location, type, index, null, null, null, null)
    }

    /**
     * A stub without an ad does nothing. Each handled ad type logs the click and opens the
     * browser, and any other type is ignored.
     */
    private fun handleAdStubClick(
        listItem: AdStubListItem,
        position: Int,
        order: Int?,
    ) {
        val contentAd = listItem.content.ad ?: return
        when (contentAd) {
            is Ad.BranodexAd -> {
// The click is logged before the URL is built and opened.
useCase.sendAdClickLog(listItem, position, location, null, 0, null, null, null, null)
                val clickId = AdClickIds.getOrCreateClickId(contentAd)
                // Only plain Branodex ads get the click-ID and device-ID placeholders replaced. The
                // carousel and header branches open their URL unchanged.
                val clickUrl =
                    contentAd.ad.url
                        .replace("{CLICK_ID}", clickId)
                        .replace("{DEVICE_ID}", useCase.getAdRequestId())
                navigate(
                    NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url = clickUrl)),
                )
            }

            is Ad.BranodexCarouselAd -> {
useCase.sendAdClickLog(listItem, position, location, null, 0, null, null, null, null)
                navigate(
                    NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url = contentAd.ad.url)),
                )
            }

            is Ad.BranodexHeaderAd -> {
                // Header ads that carry video are neither logged nor opened on a row click.
                if (contentAd.hasVideo()) return

useCase.sendAdClickLog(listItem, position, location, null, 0, null, null, null, null)
                navigate(
                    NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url = contentAd.ad.url)),
                )
            }

            else -> Unit
        }
    }

    /**
     * The video row's link leads to the video tab (tab 1050, the tab the bottom menu's Video item
     * opens).
     */
    fun onVideoTabLinkClicked() {
        navigate(NavigationEvent.Navigate(NavigationAction.Tab(1050)))
    }
}
