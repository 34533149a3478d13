/*
 * Drives the article search screen. It keeps the typed query, the focus and the suggestion rows,
 * loads paged results and carousel ads through AdUseCase, and turns clicks, video player events
 * and dialog actions into log records and navigation events. setSearchSessionId must run first,
 * because searching, logging and carousel loading read the session id, and that call also starts
 * collectors for the launch dialog state, full-screen video results and auto-play changes. search
 * starts loadSearchResults with an empty page token, and onItemShown continues it when the last
 * row is shown. currentLocation is derived from the result list and the focus, and it picks the
 * location attached to many logs and ad calls.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleSearchRow
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.log.AdClickIds
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.ArticleClick
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStarted
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoStopped
import com.lanretix.pass.launcher.log.entity.SearchClick
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.ui.ItemListAdapter.PositionedItem
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.TabListClickEvent
import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase
import com.lanretix.pass.launcher.usecase.AdUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.VideoAdUseCase
import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase
import com.lanretix.pass.launcher.util.AdClickEventData
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.view.ActionCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.ApiResult
import com.lanretix.pass.launcher.R

/**
 * View Model for the article search screen
 */
class ArticleSearchViewModel(
    private val useCase: AdUseCase,
    private val logUseCase: LogRecorderUseCase,
    private val adIdUseCase: PageSettingsUseCase,
    private val adFeedbackUseCase: AdFeedbackUseCase,
    private val videoAutoPlaySettingUserCase: VideoAutoPlayUseCase,
    private val launchDialogUseCase: LaunchDialogUseCase,
    private val branodexAdVideoFullScreenUseCase: VideoAdUseCase
) : BaseViewModel(), ActionCallback {

    /**
     * Assigned only in setSearchSessionId. Because it is lateinit, reading it earlier (in search,
     * onSearchScreenShown or the delete logs) throws UninitializedPropertyAccessException.
     */
    private lateinit var searchSessionId: String
    /**
     * Highest position passed to onItemShown. It only grows: positions 3, 7, 5 leave it at 7.
     */
    private var maxShownPlacement = 0

    /**
     * Written only through setHasFocus. currentLocation reads it to tell the search screen from
     * the results view.
     */
    private val _hasFocus: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasFocus: Flow<Boolean> = _hasFocus

    /**
     * Suggestion list shown under the field. Prediction rows from fetchAdConfig come first, then,
     * when history exists, one delete-all row followed by one row per history word.
     */
    val searchCandidateRowItems = MutableLiveData<List<ArticleSearchRow>>(emptyList())

    /**
     * Holds the field's text and selection. search writes it with the cursor at the end, and
     * updateQuery writes whatever the field reports.
     */
    private val _query: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val query: Flow<TextFieldValue> = _query

    /**
     * Current result rows. An empty list, as opposed to null, makes currentLocation report
     * ArticleSearchResultNone.
     */
    val itemHolders = AdClickEventData<List<TabListRowItem>>()

    val isError = AdClickEventData<Boolean>()

    /**
     * True while a loadSearchResults request runs. onItemShown checks it so that reaching the end
     * of the list doesn't start another page load meanwhile.
     */
    private val _isLoadingFlow = MutableStateFlow(false)
    val isLoadingFlow: Flow<Boolean> = _isLoadingFlow

    val isShowAllDeleteDialog = AdClickEventData<Boolean>()
    /**
     * Paging token from the last successful fetch. Empty means there is no next page, so
     * loadNextPage stops. search resets it so the first page is requested with an empty token.
     */
    private var nextPageToken = ""
    /**
     * Kept from the last search call and passed to fetches, carousel click logs, article click
     * logs and the full-screen video dialog. onAction reuses it.
     */
    private var searchType: ArticleSearchType = ArticleSearchType.SEARCH_WORD

    val pauseVideo = AdClickEventData<Boolean>()
    val playVideo = AdClickEventData<Boolean>()
    val launchDialogVisibility = AdClickEventData<LaunchDialogState>()

    /**
     * Refreshed from useCase.shouldAdVideoAutoPlay. It is called with null when the collectors
     * start or playback resumes, and with each event from observeAdEvents.
     */
    var shouldAdVideoAutoPlay: Boolean = false
        private set

    /**
     * Passes any non-empty query to useCase.requestAdById in its own coroutine. An empty query
     * returns before launching.
     */
    private fun recordSearchWord(word: String) {
        if (word.isEmpty()) return
        viewModelScope.launch {
            useCase.requestAdById(word)
        }
    }

    /**
     * Checks run in order, and an empty result list wins over focus. After onCancelButtonClick
     * clears the results, the location is ArticleSearchResultNone even while unfocused. A null
     * list fails the first check (null == true is false) and falls through to the focus test:
     * unfocused gives ArticleSearchResult, focused gives ArticleSearchScreen.
     */
    val currentLocation: Location
        get() = when {
            itemHolders.value?.isEmpty() == true ->
                Location.ArticleSearchResultNone

            !_hasFocus.value ->
                Location.ArticleSearchResult

            else ->
                Location.ArticleSearchScreen
        }

    /**
     * Turns loading on and clears the error before the request, then clears loading after either
     * outcome.
     */
    private fun loadSearchResults(isFirst: Boolean, query: String) {
        viewModelScope.launch {
            _isLoadingFlow.value = true
            isError.value = false
            // Sends the current token, the stored searchType and the location. currentLocation is
            // read here, before the new rows are assigned.
            val res = useCase.fetchNativeAds(
                isFirst,
                query,
                nextPageToken,
                currentLocation,
                searchType,
                adIdUseCase.selectedPageKey,
            )
            if (res is ApiResult.Success) {
                // On success the pair holds the next-page token first and the rows second. The
                // rows replace itemHolders' value exactly as returned.
                res.value.first.let { token -> nextPageToken = token }
                res.value.second.let { rows -> itemHolders.value = rows }

                // Only the first page loads carousels. The location comes from this response's
                // rows, not from currentLocation, so an empty response passes
                // ArticleSearchResultNone regardless of focus.
                if (isFirst) {
                    val articleSearchLocation = if (res.value.second.isEmpty()) {
                        Location.ArticleSearchResultNone
                    } else {
                        Location.ArticleSearchResult
                    }
                    useCase.loadCarouselAds(
                        articleSearchLocation,
                        query,
                        searchSessionId
                    )
                }
            } else {
                // A failure leaves the token and the rows from the previous success untouched.
                isError.value = true
            }
            _isLoadingFlow.value = false
        }
    }

    /**
     * Called from onItemShown at the end of the list. With an empty token, for example after the
     * last page, nothing is requested.
     */
    private fun loadNextPage(query: String) {
        if (nextPageToken.isEmpty()) {
            return
        }
        loadSearchResults(false, query)
    }

    /**
     * Keys are positions among history rows only; prediction and delete-all rows are ignored. Rows
     * [prediction "a", delete-all, history "x", history "y"] give {0: "x", 1: "y"}. Returns null
     * only when the LiveData value is null.
     */
    private fun buildHistoryMap(): Map<Int, String>? {
        return searchCandidateRowItems.value?.filterIsInstance<ArticleSearchRow.ArticleSearchHistoryRow>()
            ?.mapIndexed { index, item -> index to item.word }
            ?.toMap()
    }

    /**
     * Map.filter keeps the insertion order built by toMap, so a word present twice yields its
     * lower index. An absent word or a null map gives null.
     */
    private fun findHistoryIndex(word: String): Int? {
        val histories = buildHistoryMap() ?: return null
        return histories.filter { it.value == word }.keys.firstOrNull()
    }

    /**
     * Rebuilds only the history part and keeps the current prediction rows in front. The
     * delete-all row is added only when loadAdData returns at least one entry, so an empty history
     * leaves just the predictions.
     */
    private fun loadSearchCandidates() {
        viewModelScope.launch {
            val candidateRows = searchCandidateRowItems.value.orEmpty()
                .filterIsInstance<ArticleSearchRow.ArticleSearchPredictionRow>()
            val searchHistory = useCase.loadAdData()
            val historyRows = if (searchHistory.isNotEmpty()) {
                listOf(ArticleSearchRow.ArticleSearchHistoriesAllDeleteRow) +
                        searchHistory.map { ArticleSearchRow.ArticleSearchHistoryRow(it.word) }
            } else {
                emptyList()
            }
            searchCandidateRowItems.value = candidateRows + historyRows
        }
    }

    private fun logSearchEvent(logData: LogData) {
        logUseCase.recordEvent(logData)
    }

    /**
     * While the launch dialog is OPEN, no pause signal is posted.
     */
    private fun pauseVideoUnlessDialogOpen() {
        if (launchDialogVisibility.value != LaunchDialogState.OPEN) {
            pauseVideo.value = true
        }
    }

    /**
     * Refreshes shouldAdVideoAutoPlay with null first, then posts play only if the launch dialog
     * isn't OPEN. Called on focus loss and from onVideoResume.
     */
    fun playVideoIfDialogClosed() {
        viewModelScope.launch {
            shouldAdVideoAutoPlay = useCase.shouldAdVideoAutoPlay(null)
            if (launchDialogVisibility.value != LaunchDialogState.OPEN) {
                playVideo.value = true
            }
        }
    }

    /**
     * In the results view the click location wraps the query text in ArticleSearchListItem;
     * elsewhere currentLocation is used as is. Items without an ad return, and ad types other than
     * the two below do nothing.
     */
    private fun handleAdClick(listItem: ListItem.AdStubListItem, position: Int, order: Int?) {
        val ad = listItem.content.ad ?: return
        val clickLocation = when (currentLocation) {
            is Location.ArticleSearchResult -> Location.ArticleSearchListItem(_query.value.text)
            else -> currentLocation
        }
        when (ad) {
            is Ad.BranodexAd -> {
                useCase.showAdStub(listItem, position, clickLocation)

                // The "{CLICK_ID}" and "{DEVICE_ID}" placeholders in the ad URL are replaced with
                // the id from AdClickIds and with useCase.adUnitId before the browser opens. A URL
                // without them passes unchanged.
                val clickId = AdClickIds.getOrCreateClickId(ad)
                val url = ad.ad.url
                    .replace("{CLICK_ID}", clickId)
                    .replace("{DEVICE_ID}", useCase.adUnitId)
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
            }

            is Ad.BranodexCarouselAd -> {
                // Carousel ad URLs get no placeholder replacement.
                useCase.showAdStub(listItem, position, clickLocation)

                // GunosyのカルーセルApiが返すURLを利用して遷移する
                val url = ad.ad.url
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
            }

            else -> Unit
        }
    }

    /**
     * 検索実行
     */
    fun searchAgain() {
        // Always uses SEARCH_WORD, unlike onAction, which keeps the stored searchType.
        search(query = _query.value.text, searchType = ArticleSearchType.SEARCH_WORD)
    }

    /**
     * Reloads suggestions and asks for carousel ads for the search screen under the fixed key
     * "search_screen". The session id must already be set.
     */
    fun onSearchScreenShown() {
        viewModelScope.launch {
            loadSearchCandidates()
            useCase.loadCarouselAds(
                Location.ArticleSearchScreen,
                "search_screen",
                searchSessionId
            )
        }
    }

    /**
     * Every shown row updates maxShownPlacement, even a row without a listItem, which then returns
     * before the ad load.
     */
    fun onItemShown(item: TabListRowItem, position: Int) {
        if (position > maxShownPlacement) {
            maxShownPlacement = position
        }
        val listItem = item.listItem ?: return
        val location = when (currentLocation) {
            is Location.ArticleSearchResult -> Location.ArticleSearchListItem(_query.value.text)
            else -> currentLocation
        }
        viewModelScope.launch {
            useCase.loadAdForListItem(listItem, position, location)
        }

        // Position 0 never triggers paging. With 20 rows maxPosition is 19, so showing row 19
        // either loads the next page, when useCase.isAdVideoAutoPlayEnabled is true, or posts the
        // loadMoreUnavailable message. With no rows maxPosition is -1.
        if (!_isLoadingFlow.value && position > 0) {
            val maxPosition = (itemHolders.value?.size ?: 0) - 1

            if (position >= maxPosition) {
                if (useCase.isAdVideoAutoPlayEnabled) {
                    loadNextPage(_query.value.text)
                } else {
                    postEvents(NavigationEvent.ShowMessageEvent(R.string.loadMoreUnavailable))
                }
            }
        }
    }

    /**
     * Logs the click with the history as it stands before this search. Paging and the type are
     * reset before the first page load so that the fetch uses them.
     */
    fun search(query: String, searchType: ArticleSearchType) {
        val searchWordsMap = buildHistoryMap()
        val searchHistoriesNum = buildHistoryMap()?.size
        logSearchEvent(
            SearchClick(
                location = Location.ArticleSearchScreen.logLocation,
                target = searchType.logName,
                searchWord = query,
                searchSessionId = searchSessionId,
                searchHistory = searchWordsMap,
                searchHistoryNum = searchHistoriesNum,
            )
        )

        nextPageToken = ""
        this.searchType = searchType
        // Puts the cursor after the last character: "cat" gets TextRange(3), a collapsed selection
        // at the end.
        _query.value = TextFieldValue(query, TextRange(query.length))
        loadSearchResults(true, query)
        // Runs after the load is launched. An empty query is still searched but isn't passed to
        // requestAdById.
        recordSearchWord(query)
    }

    fun logLocationClick(sourceLocation: Location, target: String) {
        logUseCase.recordEvent(Click(location = sourceLocation.logLocation, target = target))
    }

    fun clearAllSearchHistory() {
        // The list update and the log wait in this coroutine until useCase.loadAdSettings returns,
        // while the dialog flag below is cleared at once.
        viewModelScope.launch {
            useCase.loadAdSettings()
            // Only prediction rows remain, so the buildHistoryMap calls in the log that follows
            // find no history rows.
            searchCandidateRowItems.value = searchCandidateRowItems.value.orEmpty()
                .filterIsInstance<ArticleSearchRow.ArticleSearchPredictionRow>()

            logSearchEvent(
                SearchClick(
                    location = Location.ArticleSearchHistoryAllDelete.logLocation,
                    target = "all_delete",
                    deleteWord = "all_delete",
                    searchSessionId = searchSessionId,
                    searchHistory = buildHistoryMap(),
                    searchHistoryNum = buildHistoryMap()?.size,
                )
            )
        }
        isShowAllDeleteDialog.value = false
    }

    /**
     * 検索履歴の削除
     */
    fun deleteSearchHistoryItem(word: String) {
        viewModelScope.launch {
            // The history snapshot is taken before the delete call, so the logged history and
            // count still include the deleted word.
            val searchWordsMap = buildHistoryMap()
            // After loadAdSlot(word) returns, loadSearchCandidates rebuilds the history rows from
            // loadAdData.
            useCase.loadAdSlot(word)
            loadSearchCandidates()
            logSearchEvent(
                SearchClick(
                    location = Location.ArticleSearchScreen.logLocation,
                    target = "search_history_delete",
                    deleteWord = word,
                    searchSessionId = searchSessionId,
                    searchHistory = searchWordsMap,
                    searchHistoryNum = searchWordsMap?.size,
                    historyPlacement = findHistoryIndex(word),
                )
            )
        }
    }

    /**
     * 入力中の検索クエリを反映し、予測候補を更新する
     */
    fun updateQuery(query: TextFieldValue) {
        // Old predictions are dropped before the request. If fetchAdConfig fails, the LiveData
        // isn't written, so the previous rows, old predictions included, stay shown. Empty text
        // makes no request and keeps only the non-prediction rows.
        viewModelScope.launch {
            _query.value = query
            val currentRows = searchCandidateRowItems.value.orEmpty()
                .filter { it !is ArticleSearchRow.ArticleSearchPredictionRow }
            if (query.text.isEmpty()) {
                searchCandidateRowItems.value =
                    if (currentRows.isEmpty()) emptyList() else currentRows
            } else {
                val res = useCase.fetchAdConfig(query.text)
                if (res is ApiResult.Success) {
                    val predictionRows = res.value.words.map {
                        ArticleSearchRow.ArticleSearchPredictionRow(it)
                    }
                    searchCandidateRowItems.value = predictionRows + currentRows
                }
            }
        }
    }

    /**
     * 広告の非表示
     */
    fun hideAd(
        onHideAd: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The callback gets the id reported by sendFeedbackReport. useCase.setAdPlacementId
            // stores it before the caller's onHideAd sees it.
            adFeedbackUseCase.sendFeedbackReport { hideAdId ->
                useCase.setAdPlacementId(hideAdId)
                onHideAd(hideAdId)
            }
        }
    }

    fun onCarouselAdClick(rowItem: CarouselAdContentRowItem) {
        // Logs through logCarouselAdShown with the list-item location in the results view, then
        // opens rowItem.url unchanged.
        val location = when (currentLocation) {
            is Location.ArticleSearchResult -> Location.ArticleSearchListItem(_query.value.text)
            else -> currentLocation
        }
        useCase.logCarouselAdShown(rowItem, location, searchType)

        // GunosyのカルーセルApiが返すURLを利用して遷移する
        val url = rowItem.url
        postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
    }

    fun onCarouselAdAction(rowItem: CarouselAdContentRowItem) {
        // Hands the row and the current query text to reportCarouselAdError.
        useCase.reportCarouselAdError(rowItem, _query.value.text)
    }

    fun onVideoEvent(event: AdPlayerEvent) {
        // The log location is computed once per event, before the coroutines start, so a focus
        // change during the suspended loads doesn't alter it.
        val listItemClickLocation = when (currentLocation) {
            is Location.ArticleSearchResult ->
                Location.ArticleSearchListItem(_query.value.text).logLocation

            else ->
                currentLocation.logLocation
        }

        when (event) {
            is AdPlayerEvent.PlaybackStateChangedEvent -> {
                // Only playback state 4 reaches dismissAd; every other state returns.
                if (event.playBackState != 4) {
                    return
                }

                useCase.dismissAd(event.ad)
            }

            is AdPlayerEvent.PlayWhenReadyStartEvent -> {
                viewModelScope.launch {
                    val videoAutoPlayState = videoAutoPlaySettingUserCase.loadArticleVideoAutoPlay() as ArticleVideoAutoPlaySettingType
                    // recordAdClick runs before the videoInfo check, so it is called even for ads
                    // without video info; only the start log is skipped.
                    useCase.recordAdClick(event.ad)
                    val videoInfo = event.ad.ad.videoInfo ?: return@launch

                    logUseCase.recordEvent(
                        BranodexAdVideoStarted(
                            videoSessionId = event.sessionId,
                            location = listItemClickLocation,
                            adType = event.ad.getNetworkName(),
                            placement = event.adPlacement,
                            videoLength = event.durationSecond,
                            videoStartPosition = event.currentPositionSecond,
                            url = videoInfo.url,
                            videoAutoPlayState = videoAutoPlayState.logName,
                        )
                    )
                }
            }

            is AdPlayerEvent.PlayWhenReadyStopEvent -> {
                viewModelScope.launch {
                    val videoAutoPlayState = videoAutoPlaySettingUserCase.loadArticleVideoAutoPlay() as ArticleVideoAutoPlaySettingType
                    // The impression is recorded before the videoInfo and startTime checks, so
                    // either being missing skips only the stop log.
                    useCase.recordAdImpression(event.ad, event.currentPositionSecond)

                    val videoInfo = event.ad.ad.videoInfo ?: return@launch
                    val startTime = event.startTime ?: return@launch
                    // Counts whole seconds since startTime by integer division: starting at 10_000
                    // ms and stopping at 25_500 ms gives 15.
                    val videoDurationTime = (System.currentTimeMillis() - startTime) / 1000
                    logUseCase.recordEvent(
                        BranodexAdVideoStopped(
                            videoSessionId = event.sessionId,
                            location = listItemClickLocation,
                            adType = event.ad.getNetworkName(),
                            placement = event.adPlacement,
                            imageSize = BranodexAdVideoStopped.getImageSizeLogName(event.isLargeAd),
                            advertiserName = event.ad.ad.prSponsorText,
                            videoLength = event.durationSecond,
                            videoStopPosition = event.currentPositionSecond,
                            videoDurationTime = videoDurationTime.toInt(),
                            videoStopType = event.videoStopType,
                            videoAutoPlayState = videoAutoPlayState.logName,
                            url = videoInfo.url,
                            isFullScreen = 0,
                            bidId = event.ad.ad.bidId,
                            adTitle = event.ad.ad.title,
                        )
                    )
                }
            }
        }
    }

    fun onAdFeedbackSubmit(feedbackData: AdFeedbackData) {
        // Logs with the list-item location for the current query, then opens the feedback bottom
        // sheet with the same data.
        logUseCase.recordEvent(
            AdFeedbackClick.create(
                feedbackData = feedbackData,
                location = Location.ArticleSearchListItem(_query.value.text),
                target = "ad_feedback_button"
            )
        )
        postEvents(
            NavigationEvent.Navigate(
                NavigationAction.AdFeedbackBottomSheetDialog(feedbackData)
            )
        )
    }

    fun onReturnButtonClick() {
        // The location is logged before the back event is posted.
        logLocationClick(currentLocation, "return_button")
        postEvents(NavigationEvent.Back)
    }

    fun onCancelButtonClick() {
        logLocationClick(currentLocation, "cancel_button")
        // When focused, the screen is left. Otherwise, in the results view, suggestions are
        // reloaded and the results become an empty list, which makes currentLocation
        // ArticleSearchResultNone.
        if (_hasFocus.value) {
            postEvents(NavigationEvent.Back)
        } else {
            // 検索候補を読み込み直す
            loadSearchCandidates()
            // 検索結果をクリアする
            itemHolders.value = emptyList()
        }
    }

    fun onShowAllDeleteDialog() {
        // The dialog flag is set before logging, and the log carries the current history map and
        // its size.
        isShowAllDeleteDialog.value = true
        logSearchEvent(
            SearchClick(
                location = Location.ArticleSearchScreen.logLocation,
                target = "all_search_history_delete",
                deleteWord = "all_delete",
                searchSessionId = searchSessionId,
                searchHistory = buildHistoryMap(),
                searchHistoryNum = buildHistoryMap()?.size
            )
        )
    }

    fun onTabItemEvent(event: TabListClickEvent) {
        when (event) {
            is TabListClickEvent.OnClickVideoView -> {
                // Only Branodex stub ads open the full-screen dialog. Anything else returns without
                // logging. A missing startTime is passed as 0L.
                val listItem = event.tabListRowItem.listItem as? ListItem.AdStubListItem ?: return
                val branodexAd = listItem.content.ad as? Ad.BranodexAd ?: return
                // The pause signal is posted before the full-screen dialog opens, unless the
                // launch dialog is OPEN.
                pauseVideoUnlessDialogOpen()
                useCase.logBranodexAdClick(
                    branodexAd,
                    Location.ArticleSearchListItem(_query.value.text),
                    event.sessionId
                )
                postEvents(
                    NavigationEvent.Navigate(
                        NavigationAction.BranodexAdVideoFullScreenDialog(
                            ad = branodexAd,
                            adImageSize = if (event.isLargeAd) AdImageSize.largeVideoImage else AdImageSize.mediumVideoImage,
                            currentVideoTime = event.currentPosition,
                            sourceLocation = Location.ArticleSearchListItem(_query.value.text).logLocation,
                            placement = event.tabListRowItem.placement,
                            searchType = searchType,
                            startTime = event.startTime ?: 0L
                        )
                    )
                )
            }

            is TabListClickEvent.OnClickContentView -> {
                val listItem = event.tabListRowItem.listItem as? ListItem.AdStubListItem ?: return
                val position = event.tabListRowItem.placement
                // Captured before the coroutine, so the impression uses the location at click
                // time.
                val location = currentLocation
                viewModelScope.launch {
                    val videoAutoPlayState =
                        videoAutoPlaySettingUserCase.loadArticleVideoAutoPlay() as ArticleVideoAutoPlaySettingType
                    useCase.sendAdStubImpression(
                        listItem,
                        position,
                        location,
                        event.adClickPlace,
                        event.adVideoPlayState,
                        AdVideoAutoPlaySettingType.getEnum(videoAutoPlayState.logName),
                    )
                }

                // The impression above is sent for any stub ad, but only a BranodexAd navigates.
                val branodexAd = listItem.content.ad as? Ad.BranodexAd ?: return
                val clickId = AdClickIds.getOrCreateClickId(branodexAd)
                val url = branodexAd.ad.url
                    .replace("{CLICK_ID}", clickId)
                    .replace("{DEVICE_ID}", useCase.adUnitId)
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(url)))
            }
        }
    }

    /**
     * Only records the click; no navigation event is posted here.
     */
    override fun onBackPressed() {
        logUseCase.recordEvent(
            Click(location = currentLocation.logLocation, target = "android_return_button")
        )
    }

    /**
     * 現在の検索条件で再検索する
     */
    override fun onAction() {
        search(_query.value.text, searchType)
    }

    fun onItemPositioned(positionedItem: PositionedItem) {
        // Article rows log ArticleClick with their position, clear ads through useCase.clearAds
        // and open the detail page. Ad stubs go to handleAdClick. Other list items, rows that
        // aren't TabListRowItem and rows without a listItem do nothing.
        val tabListRowItem = positionedItem.item as? TabListRowItem ?: return
        val position = positionedItem.position
        val listItem = tabListRowItem.listItem ?: return
        if (listItem is ListItem.ArticleListItem) {
            logUseCase.recordEvent(
                ArticleClick(
                    location = when (currentLocation) {
                        is Location.ArticleSearchResult ->
                            Location.ArticleSearchListItem(_query.value.text).logLocation

                        else ->
                            currentLocation.logLocation
                    },
                    placement = position,
                    layoutType = listItem.content.layout,
                    articleId = listItem.content.id,
                    articleLogicType = listItem.content.articleLogicType,
                    searchType = searchType.logName,
                )
            )
            useCase.clearAds()
            postEvents(
                NavigationEvent.Navigate(
                    NavigationAction.ArticleDetail(listItem.content, currentLocation)
                )
            )
        } else if (listItem is ListItem.AdStubListItem) {
            handleAdClick(listItem, position, positionedItem.order)
        }
    }

    fun setSearchSessionId(sessionId: String) {
        // The id is set first. Three collectors are then launched in viewModelScope and run until
        // the scope is cancelled: launch dialog state, full-screen video results with nulls
        // skipped, and ad events that refresh shouldAdVideoAutoPlay.
        searchSessionId = sessionId
        viewModelScope.launch {
            launchDialogUseCase.observeLaunchDialog().collect { launchDialogStatus ->
                launchDialogVisibility.value = launchDialogStatus as LaunchDialogState
            }
        }
        viewModelScope.launch {
            branodexAdVideoFullScreenUseCase.observeVideoAds().collect { result ->
                // 全画面動画広告の再生結果があった場合
                if (result == null) return@collect
                onResultFullScreenBranodexVideoAd.value = result as FullScreenBranodexVideoAdResult
            }
        }
        viewModelScope.launch {
            shouldAdVideoAutoPlay = useCase.shouldAdVideoAutoPlay(null)
            // If observeAdEvents returns null, only the initial refresh above runs.
            useCase.observeAdEvents()?.collect {
                shouldAdVideoAutoPlay = useCase.shouldAdVideoAutoPlay(it)
            }
        }
    }

    fun onDeleteDialogShown() {
        viewModelScope.launch {
            // Loads carousel ads for the delete-all dialog under the fixed key "delete_dialog".
            useCase.loadCarouselAds(
                Location.ArticleSearchHistoryAllDelete,
                "delete_dialog",
                searchSessionId
            )
        }
    }

    /**
     * Posted by the full-screen video collector started in setSearchSessionId, once for each
     * non-null result.
     */
    val onResultFullScreenBranodexVideoAd = AdClickEventData<FullScreenBranodexVideoAdResult>()

    fun setHasFocus(hasFocus: Boolean) {
        // Only stores the value. Video handling on focus changes is done by onFocusChanged.
        _hasFocus.value = hasFocus
    }

    fun onFocusChanged(hasFocus: Boolean) {
        // Gaining focus pauses video unless the launch dialog is open. Losing focus refreshes the
        // auto-play flag and then plays.
        if (hasFocus) {
            pauseVideoUnlessDialogOpen()
        } else {
            playVideoIfDialogClosed()
        }
    }

    fun onAllDeleteDialogBackground() {
        // Each way of closing the delete-all dialog clears the flag. The background tap here and
        // the back button in onAllDeleteReturn log plain Clicks, while cancel logs a SearchClick
        // with the history.
        isShowAllDeleteDialog.value = false
        logLocationClick(Location.ArticleSearchHistoryAllDelete, "background")
    }

    fun onAllDeleteCancel() {
        isShowAllDeleteDialog.value = false
        logSearchEvent(
            SearchClick(
                location = Location.ArticleSearchHistoryAllDelete.logLocation,
                target = "cancel",
                deleteWord = "all_delete",
                searchSessionId = searchSessionId,
                searchHistory = buildHistoryMap(),
                searchHistoryNum = buildHistoryMap()?.size
            )
        )
    }

    fun onAllDeleteReturn() {
        isShowAllDeleteDialog.value = false
        logLocationClick(Location.ArticleSearchHistoryAllDelete, "android_return_button")
    }

    fun onPause() {
        // Pausing follows the same launch dialog rule as a focus gain, and onVideoResume follows
        // that of a focus loss.
        pauseVideoUnlessDialogOpen()
    }

    fun onVideoResume() {
        playVideoIfDialogClosed()
    }
}
