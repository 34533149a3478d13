package com.lanretix.pass.launcher.usecase

import androidx.databinding.ObservableBoolean
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.db.table.ArticleSearchHistory
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdImpression
import com.lanretix.pass.launcher.log.entity.ArticleImpression
import com.lanretix.pass.launcher.log.entity.BranodexAdVideoFullScreenClick
import com.lanretix.pass.launcher.log.entity.SearchImpression
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.ArticleSearchHistoryRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.result.ApiResult
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.SearchPredictions
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import java.util.Date

/**
 * Use case of the article search screen: search words kept in article_search_history, word
 * predictions, paged search results with Branodex ad rows, and the screen's ad and search logs.
 */
class ArticleListAdUseCaseImpl(
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val articleRepository: ArticleRepository,
    private val articleReadRepository: ArticleReadRepository,
    private val articleSearchHistoryRepository: ArticleSearchHistoryRepository,
    private val adRepository: AdRepository,
    private val abTestRepository: AbTestRepository,
    private val idRepository: IdRepository,
    private val appLogUseCase: LogRecorderUseCase,
    private val articleImpressionLoggerUseCase: ArticleActionUseCase,
    private val deviceInfoUseCase: BrightnessUseCase,
    private val firebaseRepository: FirebaseRepository,
    private val handledAdsUseCase: SessionUseCase2,
) : AdUseCase {
    companion object {
        /** One ad row follows every this many article rows of a page. */
        private const val AD_INTERVAL = 5
    }

    /** All rows of the current search, pages appended in order; reset by a first page. */
    private var rows: List<TabListRowItem> = emptyList()
    private var searchType: ArticleSearchType? = null
    private val hiddenAdIds = mutableSetOf<String>()

    private suspend fun isOptOut(): Boolean =
        !(deviceDataRepository.observeEnabledAdTargeting().first() ?: true)

    /**
     * Loads one page of results for [searchWord]; a first page starts from an empty token and
     * drops the rows kept so far. Returns the next page token ("" after the last page) and all
     * rows of the search.
     */
    override suspend fun fetchNativeAds(
        isFirst: Boolean,
        searchWord: String,
        nextPageToken: String,
        location: Location,
        searchType: ArticleSearchType,
        pageKey: String,
    ): ApiResult<Pair<String, List<TabListRowItem>>> {
        val authToken = appDataUseCase.loadMissions() as String? ?: return ApiResult.Failure()
        val token = if (isFirst) "" else nextPageToken
        val result = when (val res = articleRepository.getArticleSearchResult(authToken, searchWord, token)) {
            is DataResult.Success -> res
            is DataResult.Failure -> return ApiResult.Failure(res.code, res.message)
        }
        this.searchType = searchType
        val rounded = abTestRepository.getIntParam(IntSetting.article_cell_miniaturization) > 0
        val articleRows = result.data.articles.map {
            TabListRowItem(
                viewLocation = pageKey,
                listItem = ListItem.ArticleListItem(it),
                isRead = articleReadRepository.isArticleRead(it.id),
                isChangeTextColor = ObservableBoolean(false),
                isUseRoundedThumbnail = rounded,
            )
        }
        val adStubs = fetchSearchAds(searchWord).filter { it.id !in hiddenAdIds }.iterator()
        val base = if (isFirst) emptyList() else rows
        val page = mutableListOf<TabListRowItem>()
        articleRows.forEachIndexed { index, row ->
            page += row
            if ((index + 1) % AD_INTERVAL == 0 && adStubs.hasNext()) {
                page += TabListRowItem(
                    viewLocation = pageKey,
                    listItem = ListItem.AdStubListItem(adStubs.next(), isLargeAd = false, onClickInterceptor = null),
                    adPlacement = base.size + page.size,
                    isChangeTextColor = ObservableBoolean(false),
                )
            }
        }
        rows = base + page
        return ApiResult.Success(result.data.nextPageToken to rows)
    }

    /**
     * Ad stubs of the search frame's list bid (GET /v3/list/bid, as the tab's rows), those with an ad; none when ads
     * must not be shown or the bid fails.
     */
    private suspend fun fetchSearchAds(searchWord: String): List<AdStub> {
        if (!(handledAdsUseCase.startSession() as Boolean)) return emptyList()
        val joinDate = deviceDataRepository.getActivateDate().firstOrNull()?.formatDate() ?: "2020-03-31"
        val acceptVideo: Array<AcceptVideo> =
            if (abTestRepository.isFlagEnabled(FeatureFlag.enable_video_branodex_ads)) arrayOf(AcceptVideo.LIST) else arrayOf()
        val autoPlaySetting = deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
        val result = adRepository.fetchV3Ad(
            idRepository.getUserId(), joinDate, Location.ArticleSearchListItem(searchWord), AwsConfig.getDefaultList(),
            idRepository.getCachedAdId(), isOptOut(), true, false, autoPlaySetting, acceptVideo, null,
        )
        return (result as? ApiResult.Success)?.value.orEmpty().filter { it.ad != null }
    }

    /**
     * Logs that [location] was shown, with [target] naming what was shown and the stored history
     * as it stands.
     */
    override suspend fun loadCarouselAds(location: Location, target: String, searchSessionId: String) {
        val histories = articleSearchHistoryRepository.getReadHistory()
            .mapIndexed { index, history -> index to history.word }.toMap()
        appLogUseCase.recordEvent(
            SearchImpression(
                location = location.logLocation,
                target = target,
                searchSessionId = searchSessionId,
                searchHistory = histories,
                searchHistoryNum = histories.size,
            )
        )
    }

    /** Deletes one stored search word. */
    override suspend fun loadAdSlot(word: String) {
        articleSearchHistoryRepository.deleteReadHistory(word)
    }

    /** Stores a search word, or refreshes its time when it is stored already. */
    override suspend fun requestAdById(word: String) {
        articleSearchHistoryRepository.saveReadHistory(ArticleSearchHistory(word, Date()))
    }

    /** Logs the impression of a shown row: an article or an ad. */
    override suspend fun loadAdForListItem(listItem: ListItem, index: Int, location: Location) {
        when (listItem) {
            is ListItem.ArticleListItem -> appLogUseCase.recordEvent(
                ArticleImpression(
                    location = location.logLocation,
                    placement = index,
                    layoutType = listItem.content.layout,
                    articleId = listItem.content.id,
                    searchType = searchType?.logName,
                    articleLogicType = listItem.content.articleLogicType,
                    fontSize = deviceInfoRepository.fontScale,
                )
            )

            is ListItem.AdStubListItem -> {
                adRepository.sendImpressionLog(listItem.content, isOptOut(), location.frameId)
                appLogUseCase.recordEvent(
                    AdImpression.fromAd(
                        ad = listItem.content.ad,
                        location = location.logLocation,
                        placement = index,
                        adImageSize = if (listItem.isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage,
                        searchType = searchType,
                        autoPlaySetting = deviceDataRepository.observeAdVideoAutoPlaySetting().first(),
                        adTitle = (listItem.content.ad as? Ad.BranodexAd)?.ad?.title,
                        videoSessionId = listItem.videoSessionId,
                    )
                )
            }

            else -> Unit
        }
    }

    /** Clears the stored search words. */
    override suspend fun loadAdSettings() {
        articleSearchHistoryRepository.clearReadHistory()
    }

    /** The stored search words, newest first. */
    override suspend fun loadAdData(): List<ArticleSearchHistory> {
        return articleSearchHistoryRepository.getReadHistory()
    }

    override fun observeAdEvents(): Flow<AdVideoAutoPlaySettingType?> {
        return deviceDataRepository.observeAdVideoAutoPlaySetting()
    }

    /** Put in place of {DEVICE_ID} in ad urls. */
    override fun getAdUnitId(): String = idRepository.getDuid()

    /** Further result pages are requested only while the device is online. */
    override fun isAdVideoAutoPlayEnabled(): Boolean = deviceInfoRepository.hasNetworkConnection

    /** Hides the ad with this id: it is dropped from the rows and from later pages. */
    override fun setAdPlacementId(hideAdId: String) {
        hiddenAdIds += hideAdId
        rows = rows.filter { (it.listItem as? ListItem.AdStubListItem)?.content?.id != hideAdId }
    }

    override fun recordAdImpression(ad: Ad, playedSeconds: Int) {
        adRepository.sendVideoStopLog(ad, playedSeconds)
    }

    override fun recordAdClick(ad: Ad) {
        adRepository.sendVideoStartLog(ad)
    }

    /** Drops the kept rows; the next search starts anew. */
    override fun clearAds() {
        rows = emptyList()
    }

    /** Logs a click on a carousel card. */
    override fun logCarouselAdShown(rowItem: CarouselAdContentRowItem, location: Location, searchType: ArticleSearchType) {
        adRepository.sendClickLog(rowItem.carouselAd, null)
        appLogUseCase.recordEvent(
            AdClick.createCarousel(
                ad = rowItem.carouselAd,
                location = location,
                placement = rowItem.listPlacement,
                adImageSize = AdImageSize.mediumImage,
                carouselOrder = rowItem.placement,
                carouselImageCaption = rowItem.maxLengthCaption,
                searchType = searchType,
            )
        )
    }

    /** Logs a tap on a Branodex video that opens it full screen. */
    override fun logBranodexAdClick(ad: Ad.BranodexAd, location: Location, videoSessionId: String?) {
        adRepository.sendVideoFullscreenLog(ad)
        appLogUseCase.recordEvent(
            BranodexAdVideoFullScreenClick(
                location = location.logLocation,
                target = "ad_video",
                videoSessionId = videoSessionId,
                videoId = null,
            )
        )
    }

    /** Logs the impression of a carousel card for the search word [query]. */
    override fun reportCarouselAdError(rowItem: CarouselAdContentRowItem, query: String) {
        appLogUseCase.recordEvent(
            AdImpression.fromCarousel(
                ad = rowItem.carouselAd,
                location = Location.ArticleSearchListItem(query),
                placement = rowItem.listPlacement,
                adImageSize = AdImageSize.mediumImage,
                searchType = searchType,
            )
        )
    }

    /** Logs a click on an ad row. */
    override fun showAdStub(listItem: ListItem.AdStubListItem, position: Int, location: Location) {
        val ad = listItem.content.ad ?: return
        adRepository.sendClickLog(ad, null)
        appLogUseCase.recordEvent(
            AdClick.createFromAd(
                ad = ad,
                location = location.logLocation,
                placement = position,
                adImageSize = if (listItem.isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage,
                searchType = searchType,
            )
        )
    }

    /**
     * Whether ad videos start by themselves; [type] null reads the stored setting. The Wi-Fi
     * setting allows it only on a Wi-Fi connection.
     */
    override suspend fun shouldAdVideoAutoPlay(type: AdVideoAutoPlaySettingType?): Boolean {
        return when (type ?: deviceDataRepository.observeAdVideoAutoPlaySetting().first()
            ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED) {
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> true
            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> deviceInfoRepository.advertisingId == NetworkType.Wifi.value
            else -> false
        }
    }

    /** Logs a click on an ad row's content, with where it was clicked and the video state. */
    override fun sendAdStubImpression(
        listItem: ListItem.AdStubListItem,
        position: Int,
        location: Location,
        clickPlace: AdClick.AdContentType,
        videoClickPlace: AdClick.VideoPlayState,
        videoAutoPlayState: AdVideoAutoPlaySettingType,
    ) {
        val ad = listItem.content.ad ?: return
        adRepository.sendClickLog(ad, null)
        appLogUseCase.recordEvent(
            AdClick.createFromAd(
                ad = ad,
                location = location.logLocation,
                placement = position,
                adImageSize = if (listItem.isLargeAd) AdImageSize.largeVideoImage else AdImageSize.mediumVideoImage,
                searchType = searchType,
                autoPlaySettingType = videoAutoPlayState,
                contentType = clickPlace,
                videoPlayState = videoClickPlace,
                videoSessionId = listItem.videoSessionId,
            )
        )
    }

    /** The ad's video played to its end. */
    override fun dismissAd(ad: Ad) {
        adRepository.sendVideoFinishLog(ad)
    }

    /** Word predictions for the text typed so far. */
    override suspend fun fetchAdConfig(query: String): ApiResult<SearchPredictions> {
        val authToken = appDataUseCase.loadMissions() as String? ?: return ApiResult.Failure()
        return when (val result = articleRepository.getSearchPredictions(authToken, query)) {
            is DataResult.Success -> ApiResult.Success(result.data)
            is DataResult.Failure -> ApiResult.Failure(result.code, result.message)
        }
    }
}
