/*
 * Builds the rows of one article tab and logs what the user sees and taps there. fetchNextPage
 * gets an auth token from the mission use case, the permitted location and a login cookie, loads a
 * page through ArticleRepository and turns its items into TabListRowItems. On the first page only,
 * it puts a dashboard row in front and merges in the ad rows from tabAds. The logging methods send
 * events to LogRecorderUseCase, to the ad repository or to Firebase. The Firebase events carry the
 * tag last given to setAdLogTag, so that tag must be set before they are sent, and several other
 * overrides just read one stored setting.
 */
package com.lanretix.pass.launcher.usecase

import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NetworkType
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.AdImpression
import com.lanretix.pass.launcher.log.entity.ArticleImpression
import com.lanretix.pass.launcher.log.entity.CarouselImpression
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.DashboardImpression
import com.lanretix.pass.launcher.log.entity.FeatureImpression
import com.lanretix.pass.launcher.log.entity.LogTarget
import com.lanretix.pass.launcher.log.entity.NoticeImpression
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.log.entity.WebViewCellImpression
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.CookieRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.DeviceInfoRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.repository.LocationRepository
import com.lanretix.pass.launcher.repository.NoticeReadRepository
import com.lanretix.pass.launcher.repository.SynapseRepository
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.db.AreaJsonFlow
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.result.ApiResult
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.FeatureFlag

/**
 * Tab list, ad and impression logging for one article tab (TabViewModel).
 */
class ArticleUseCaseImpl(
    private val articleRepository: ArticleRepository,
    private val adRepository: AdRepository,
    private val dataRepository: DeviceDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,
    private val abTestRepository: AbTestRepository,
    private val idRepository: IdRepository,
    private val noticeReadRepository: NoticeReadRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val appUseCase: AppUseCase,
    private val appSessionUseCase: SessionUseCase,
    private val articleImpressionLoggerUseCase: ArticleActionUseCase,
    private val deviceInfoUseCase: BrightnessUseCase,
    private val synapseRepository: SynapseRepository,
    private val articleReadRepository: ArticleReadRepository,
    private val cookieRepository: CookieRepository,
    private val firebaseRepository: FirebaseRepository,
    private val handledAdsUseCase: SessionUseCase2,
    private val locationRepository: LocationRepository,
) : AdLogUseCase {

    /** Set by setAdLogTag; sent with the impression events logged to Firebase. */
    private var adLogTag: String = ""

    /** Ad tracking on gives false; a missing setting counts as tracking on. */
    private fun isOptOut(): Boolean = !(dataRepository.observeEnabledAdTargeting().blockingFirstOrNull() ?: true)

    /**
     * Image size reported with click and impression logs, large only for rows flagged as large
     * ads; sendAdClickLog and logAdStubShown both use it.
     */
    private fun adImageSize(item: ListItem.AdStubListItem) =
        if (item.isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage

    /**
     * First page of tab [delay] (GET /v1/tab/{tab}): Success holds the next_page_token and the rows, the dashboard's first.
     * The current location is sent as latlon when permitted, with the vtkt cookie of the API.
     */
    override suspend fun fetchAdsWithinDelay(delay: Long): Any? = fetchNextPage(delay, "")

    /** The page of tab [delay] that [nextPageToken] names, as fetchAdsWithinDelay gives the first. */
    override suspend fun fetchNextPage(delay: Long, nextPageToken: String): Any? {
        // A null token ends the call with an empty Failure before any request is made; a non-null
        // result that is not a String makes the cast throw.
        val authToken = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        // latlon is "latitude/longitude" only with location permission and a known location,
        // otherwise empty; for example 35.6 and 139.7 give "35.6/139.7".
        val latlon = if (locationRepository.hasLocationPermission()) {
            locationRepository.fetchCurrentLocation()?.let { "${it.latitude}/${it.longitude}" }.orEmpty()
        } else {
            ""
        }
        // Empty when no cookies are stored for the login host or none is named VTKT.
        val vtkt = cookieRepository.getCookies(LOGIN_COOKIE_URL)?.get("VTKT").orEmpty()
        // delay is used as the tab id, narrowed to Int, and the last argument is always empty.
        return when (val result = articleRepository.getArticleList(authToken, delay.toInt(), latlon, nextPageToken, vtkt, "")) {
            is DataResult.Success -> {
                // Every row of the page carries the tab's log location, which the impression and
                // click logs later send.
                val viewLocation = Location.Tab(delay.toInt()).logLocation
                // A notices item holds several notices: each is a row of its own, but for those already read.
                val rows = result.data.items.orEmpty().flatMap { if (it is ListItem.NoticeListItem) it.content.map(ListItem::NoticeItem) else listOf(it) }
                    .filterNot { it is ListItem.NoticeItem && noticeReadRepository.findNoticeRead(it.content.id)?.isRead == true }.map {
                    // Only article items have an id here, so every other row is built with isRead
                    // false.
                    val articleId = (it as? ListItem.ArticleListItem)?.content?.id
                    TabListRowItem(
                        viewLocation = viewLocation,
                        listItem = it,
                        isRead = articleId != null && articleReadRepository.isArticleRead(articleId),
                        isChangeTextColor = ObservableBoolean(false),
                    )
                }
                // The first page of a tab with a widget (tab 1) starts with the dashboard row.
                val dashboard = result.data.dashboard?.takeIf { nextPageToken.isEmpty() }?.let {
                    // DashboardListItem carries no data itself, so the dashboard data is set on
                    // the row's dashboard field.
                    TabListRowItem(viewLocation, ListItem.DashboardListItem, isChangeTextColor = ObservableBoolean(false)).apply { this.dashboard = it }
                }
                // Pairs the next token with the rows. The first page gets the dashboard row if
                // any, then the rows with ads merged in; later pages get the plain rows with no ad
                // request. For example, an empty token with 10 rows and 2 ad stubs gives up to 13
                // rows, while a token "abc" gives just the 10.
                DataResult.Success(result.data.nextPageToken to if (nextPageToken.isEmpty()) listOfNotNull(dashboard) + rows.tabAds(delay.toInt(), viewLocation) else rows)
            }

            is DataResult.Failure -> result
        }
    }

    /**
     * The tab's ad rows (GET /v3/list/bid through the ad SDK), each put in at its stub's placement in the first
     * page, header ads first; none when ads must not be shown or the bid fails.
     */
    private suspend fun List<TabListRowItem>.tabAds(tabId: Int, viewLocation: String): List<TabListRowItem> {
        // When the session use case answers false, the page comes back unchanged and no bid is
        // sent; a result that is not a Boolean makes the cast throw.
        if (!(handledAdsUseCase.startSession() as Boolean)) return this
        // List video ads are accepted only while the feature flag is on; otherwise the array is
        // empty.
        val acceptVideo = if (abTestRepository.isFlagEnabled(FeatureFlag.enable_video_branodex_ads)) arrayOf(AcceptVideo.LIST) else arrayOf()
        // first() waits for the setting's first emission, and a null setting counts as allowed,
        // the same default that shouldAdVideoAutoPlay uses.
        val autoPlaySetting = dataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
        // The user id, the activate date (with a fixed fallback when none is stored), the ad id
        // and the opt-out status all go with the bid.
        val result = adRepository.fetchV3Ad(
            idRepository.getUserId(), dataRepository.getActivateDate().firstOrNull()?.formatDate() ?: "2020-03-31", Location.Tab(tabId),
            AwsConfig.getDefaultList(), idRepository.getCachedAdId(), isOptOut(), true, false, autoPlaySetting, acceptVideo, null,
        )
        // Stubs are inserted into this copy one by one, so each placement counts the ad rows
        // already put in before it.
        val rows = toMutableList()
        // Auto-play is worked out once per page and set on every ad row.
        val autoPlay = shouldAdVideoAutoPlay(autoPlaySetting)
        (result as? ApiResult.Success)?.value.orEmpty().filter { it.ad != null }.forEach { stub ->
            val placement = (stub as? ListAdStub)?.placement
            // Stubs whose ad is null were dropped by the filter above; isLargeAd is always false
            // here, so these rows log as medium images.
            val row = TabListRowItem(viewLocation, ListItem.AdStubListItem(stub, isLargeAd = false, onClickInterceptor = null),
                adPlacement = placement, isChangeTextColor = ObservableBoolean(false)).apply { shouldAdVideoAutoPlay = autoPlay }
            // A placement past the end is clamped to the end, and a stub with no placement, or one
            // that is not a ListAdStub, goes to the front. For example, with 3 rows and placements
            // 1 and 10, the first ad lands at index 1 and the second at index 4, the end.
            rows.add((placement ?: 0).coerceAtMost(rows.size), row)
        }
        return rows
    }

    /** The weather area chosen for the weather tile, or null. */
    override suspend fun flushAdLogs(): Any? = AreaJsonFlow(dataRepository.observeWeatherArea()).firstOrNull()

    /** Name of the selected SSP, or "" when none is stored. */
    override fun getAdLogSource(): String = dataRepository.observeSelectedSsp().blockingFirstOrNull()?.name.orEmpty()

    /** The advertising id put in ad click URLs for {DEVICE_ID}. */
    override fun getAdRequestId(): String = idRepository.getCachedAdId()

    /**
     * True once the route-register popup is turned off ("don't show again" stores false in a flag that is true
     * until then), so the train screen opens directly.
     */
    override fun isAdLogEnabled(): Boolean = dataRepository.observeRouteRegisterPopupDisable().blockingFirstOrNull() == false

    /** Whether ad videos auto-play under the stored setting. */
    override suspend fun loadAdLogs(): Boolean = shouldAdVideoAutoPlay(null)

    /** The current location kept for the weather tile, or null. */
    override suspend fun loadAdLogQueue(): Any? = dataRepository.observeWeatherCurrentLocation().firstOrNull()

    /** Emits on each change of the ad video auto-play setting. */
    override fun observeAdLogs(): Flow<AdVideoAutoPlaySettingType?> = dataRepository.observeAdVideoAutoPlaySetting()

    override fun recordAdTap(ad: Ad) {
        adRepository.sendVideoFinishLog(ad)
    }

    override fun recordAdShown(ad: Ad) {
        adRepository.sendVideoStartLog(ad)
    }

    override fun recordAdView(ad: Ad, index: Int) {
        adRepository.sendVideoStopLog(ad, index)
    }

    /**
     * Logs the click in two places: an AdClick event using index as placement and the row's image
     * size, then the SDK's own stub click log.
     */
    override fun sendAdClickLog(
        adStubListItem: ListItem.AdStubListItem,
        index: Int,
        location: Location,
        logTarget: LogTarget?,
        offset: Int,
        sectionIndex: Int?,
        adContentType: AdClick.AdContentType?,
        videoPlayState: AdClick.VideoPlayState?,
        setting: AdVideoAutoPlaySettingType?,
    ) {
        appLogUseCase.recordEvent(
            AdClick.createFromAd(
                ad = adStubListItem.content.ad,
                location = location.logLocation,
                placement = index,
                adImageSize = adImageSize(adStubListItem),
                logTarget = logTarget,
                autoPlaySettingType = setting,
                contentType = adContentType,
                videoPlayState = videoPlayState,
                videoSessionId = adStubListItem.videoSessionId,
            ),
        )
        // The opt-out status is read again from the stored targeting setting on each click.
        adRepository.sendAdStubClickLog(adStubListItem.content, isOptOut())
    }

    /** Counts the article as read for the impression events and logs its impression. */
    override suspend fun sendArticleImpressionLog(
        articleListItem: ListItem.ArticleListItem,
        index: Int,
        location: Location,
        source: String?,
    ): Any? {
        val article = articleListItem.content
        // The article is marked read before its impression event is recorded.
        articleImpressionLoggerUseCase.markArticleRead(article)
        // A given source takes the place of the article's layout in the event.
        appLogUseCase.recordEvent(
            ArticleImpression(location.logLocation, index, source ?: article.layout, article.id, articleLogicType = article.articleLogicType),
        )
        return Unit
    }

    override suspend fun sendListItemImpressionLog(
        listItem: ListItem,
        index: Int,
        location: Location,
        viewType: Int,
        source: String?,
        sectionIndex: Int?,
    ): Any? {
        // Each known item type maps to its impression event. Articles and ad stubs take their own
        // paths and return early, an ad stub without an ad logs nothing, and unknown types log
        // nothing.
        val log = when (listItem) {
            is ListItem.ArticleListItem -> return sendArticleImpressionLog(listItem, index, location, source)
            is ListItem.FeatureListItem -> FeatureImpression(location.logLocation, index, listItem.content.id)
            is ListItem.NoticeItem -> listItem.content.let { NoticeImpression(it.id, location.logLocation, index, it.title, it.url) }
            is ListItem.WebViewCellItem -> WebViewCellImpression(location.logLocation, index, listItem.content.id, listItem.content.contentUrl)
            is ListItem.DashboardListItem -> DashboardImpression(location.logLocation, index)
            is ListItem.AdStubListItem -> return listItem.content.ad?.let { logAdStubShown(it, listItem, location) } ?: Unit
            else -> return Unit
        }
        appLogUseCase.recordEvent(log)
        return Unit
    }

    override suspend fun sendVideoImpressionLog(
        index: Int,
        videoId: String?,
        location: Location,
        source: String?,
    ): Any? {
        // The bundle holds the current adLogTag, which stays "" until setAdLogTag is called; a
        // null videoId or source goes in as a null value.
        firebaseRepository.logEvent(
            "video_impression",
            bundleOf("location" to location.logLocation, "placement" to index, "video_id" to videoId, "source" to source, "tag" to adLogTag),
        )
        return Unit
    }

    /**
     * The tag applies to every later Firebase event from sendVideoImpressionLog and
     * sendAdImpressionLog.
     */
    override fun setAdLogTag(tag: String) {
        adLogTag = tag
    }

    /**
     * [type] or, when null, the stored setting (default: allowed) decides; Wi-Fi-only allows
     * play only on Wi-Fi, the same check as the article detail.
     */
    override suspend fun shouldAdVideoAutoPlay(type: AdVideoAutoPlaySettingType?): Boolean =
        when (type ?: dataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED) {
            // A null type falls back to the stored setting and then to allowed, so null with
            // nothing stored gives true.
            AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> true
            AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> deviceInfoRepository.advertisingId == NetworkType.Wifi.value
            else -> false
        }

    override fun logAdFeedback(adFeedbackData: AdFeedbackData, location: Location) {
        // Every feedback click logs with the same link target string.
        appLogUseCase.recordEvent(AdFeedbackClick.create(adFeedbackData, location, "ad_feedback_button"))
    }

    override suspend fun sendAdImpressionLog(
        index: Int,
        adRequestId: String?,
        location: Location,
        sessionId: String?,
    ): Any? {
        // adRequestId is logged as bid_id and sessionId as video_session_id, together with the
        // current tag.
        firebaseRepository.logEvent(
            "ad_impression",
            bundleOf("location" to location.logLocation, "placement" to index, "bid_id" to adRequestId, "video_session_id" to sessionId, "tag" to adLogTag),
        )
        return Unit
    }

    /** The weather city chosen for the weather tile, or null. */
    override suspend fun clearAdLogQueue(): Any? = dataRepository.observeWeatherCity().firstOrNull()

    override fun logAdLocation(location: Location, logTarget: LogTarget) {
        // A plain Click event built from the target's string, not an ad event.
        appLogUseCase.recordEvent(Click(location.logLocation, logTarget.target))
    }

    /**
     * Records the impression in the app log, then sends the SDK impression with the opt-out status
     * and the location's frame id; sendListItemImpressionLog calls it for ad stubs that have an
     * ad.
     */
    override fun logAdStubShown(ad: Ad, adStubListItem: ListItem.AdStubListItem, location: Location) {
        appLogUseCase.recordEvent(
            AdImpression.fromAd(ad, location.logLocation, adImageSize = adImageSize(adStubListItem), videoSessionId = adStubListItem.videoSessionId),
        )
        adRepository.sendAdImpressionLog(ad, isOptOut(), location.frameId)
    }

    /**
     * Carousel clicks always log as medium images; the click goes to the app log with the card's
     * list placement and index, then to the ad repository with the opt-out status.
     */
    override fun logCarouselAdClick(carouselAdContentRowItem: CarouselAdContentRowItem, location: Location, index: Int) {
        val item = carouselAdContentRowItem
        appLogUseCase.recordEvent(
            AdClick.createCarousel(item.carouselAd, location, item.listPlacement, AdImageSize.mediumImage, index, item.maxLengthCaption),
        )
        adRepository.sendClickLog(item.carouselAd, isOptOut())
    }

    /**
     * A carousel view goes only to the app log, with no repository call.
     */
    override fun logCarouselAdView(carouselAdContentRowItem: CarouselAdContentRowItem, location: Location) {
        val item = carouselAdContentRowItem
        appLogUseCase.recordEvent(
            CarouselImpression.fromCarouselAd(item.carouselAd, location.logLocation, item.listPlacement, AdImageSize.mediumImage, item.placement),
        )
    }

    override fun logScreenView(location: Location) {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    override fun logVideoButtonClick(videoButtonClick: VideoButtonClick) {
        appLogUseCase.recordEvent(videoButtonClick)
    }

    /**
     * Holds the host whose cookies fetchNextPage reads for VTKT.
     */
    companion object {
        /** Host whose cookies the au login web view sets (AuLoginController reads them there too). */
        private const val LOGIN_COOKIE_URL = "https://.login.example"
    }
}
