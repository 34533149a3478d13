/*
 * Fronts the ad SDK as one process-wide singleton. initialize builds the bidding provider, logger,
 * pool provider and per-SSP services. Each getV3* call checks that setup, requests bids from the
 * provider, and hands the result to the pool provider, which turns it into AdStub lists. The
 * initialize*Mediation methods fetch SSP ad units in coroutines on the main dispatcher and install
 * SspAdsPool instances into the pool provider for later get calls to draw from. Several methods
 * overwrite the stored acceptable-SSP lists, and createHeaders encodes them into request headers;
 * the send* methods forward to the logger.
 */
package com.branodex.ads.sdk.android

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log

import com.branodex.ads.sdk.android.BranodexAdsResponse.Ssp
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.pool.AdsPoolProvider
import com.branodex.ads.sdk.android.pool.SspAdsPool
import com.branodex.ads.sdk.android.service.AdGenerationAdsService
import com.branodex.ads.sdk.android.service.CriteoAdsService
import com.branodex.ads.sdk.android.service.FiveAdsService
import com.branodex.ads.sdk.android.service.GoogleAdsService
import com.branodex.ads.sdk.android.service.BranodexAdsLogger
import com.branodex.ads.sdk.android.service.BranodexAdsProvider
import com.branodex.ads.sdk.android.service.PangleAdsService
import com.branodex.ads.sdk.android.video.AcceptVideo

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * The scope's context is only Dispatchers.Main with no Job, so each coroutine started by launch
 * here has no common parent that could cancel them together.
 */
object BranodexAdsService : CoroutineScope {
    override val coroutineContext = Dispatchers.Main
    /**
     * Read by logDebug on each call; initialize overwrites it, and callers can change it at any
     * time.
     */
    var isDebugMode: Boolean = false

    /**
     * Used both as the parameter default in getV3AdStub and as the fallback when a caller passes
     * null explicitly.
     */
    private const val DEFAULT_IS_FIRST_ITEM_SHOULD_BRANODEX_AD = false
    /**
     * Set to true only by initialize and never reset here; ensureInitialized checks it before
     * every bid and mediation call.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * With encodeDefaults = false, SspType properties that equal their declared defaults are left
     * out of the x-acceptable-ssps JSON.
     */
    private val headerJson by lazy {
        Json {
            encodeDefaults = false
        }
    }
    /**
     * These lateinit values are set only by initialize; reading one earlier throws
     * UninitializedPropertyAccessException. createHeaders reads mediaId and appVersion, and
     * default arguments read acceptableSsps.
     */
    private lateinit var mediaId: String
    private lateinit var appVersion: String
    private lateinit var acceptableSsps: List<SspType>
    private lateinit var acceptableArticleSsps: List<SspType>
    /**
     * All services are assigned in initialize, but the five, criteo and pangle services only when
     * their type appears in acceptableSsps; the others are always set.
     */
    private var branodexAdsProvider: BranodexAdsProvider? = null
    private var adsPoolProvider: AdsPoolProvider? = null
    private var googleAdsService: GoogleAdsService? = null
    private var adGenerationAdsService: AdGenerationAdsService? = null
    private var fiveAdsService: FiveAdsService? = null
    private var criteoAdsService: CriteoAdsService? = null
    private var pangleAdsService: PangleAdsService? = null
    private var branodexAdsLogger: BranodexAdsLogger? = null

    /**
     * Every pool gets the same shared service instances and RIGHT_TOP mark placement; a null unit
     * list becomes empty, so a failed fetch still yields a pool with no ad units.
     */
    @Suppress("LongParameterList")
    private fun createSspAdsPool(
        context: Context,
        userId: Long,
        poolCount: Int,
        sspAdUnits: List<BranodexAdsResponse.Ssp>?,
        logType: String
    ): SspAdsPool {
        return SspAdsPool(
            context = context,
            userId = userId,
            iMarkPlacement = IMarkPlacement.RIGHT_TOP,
            poolCount = poolCount,
            sspAdUnits = sspAdUnits.orEmpty(),
            adGenerationAdsService = adGenerationAdsService,
            googleAdsService = googleAdsService,
            fiveAdsService = fiveAdsService,
            criteoAdsService = criteoAdsService,
            pangleAdsService = pangleAdsService,
            branodexAdsLogger = branodexAdsLogger,
            logType = logType
        )
    }

    /**
     * Passed straight into the BranodexAdsProvider constructor by initialize.
     */
    enum class Env {
        Staging,
        Qa,
        Production
    }

    /**
     * Only RIGHT_TOP is chosen by code in this object, through createSspAdsPool.
     */
    enum class IMarkPlacement {
        LEFT_TOP,
        RIGHT_TOP
    }

    /**
     * The acceptableSsps default is evaluated at call time from the stored field, so calling
     * before initialize without that argument throws UninitializedPropertyAccessException rather
     * than the RuntimeException from ensureInitialized. A bid failure returns an empty list
     * without logging, unlike the article and overlay variants.
     */
    suspend fun getV3AdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String,
        enableMediation: Boolean,
        acceptableSsps: List<SspType> = BranodexAdsService.acceptableSsps,
        isClearCache: Boolean,
        isFirstItemShouldBranodexAd: Boolean? = DEFAULT_IS_FIRST_ITEM_SHOULD_BRANODEX_AD,
        isOptOut: Boolean? = null,
        enableCarousel: Boolean = false,
        allowTopCarousel: Boolean = true,
        autoPlaySettingType: AutoPlaySettingType? = null,
        acceptVideos: Array<AcceptVideo> = emptyArray()
    ): List<AdStub> {
        ensureInitialized()

        // The stored list persists after this call, so later default arguments and
        // createHeaders(false) see it; with the default argument the value is unchanged.
        BranodexAdsService.acceptableSsps = acceptableSsps
        val ads =
            try {
                // The !! cannot fail once ensureInitialized passed, because initialize assigns the
                // provider before setting the flag.
                branodexAdsProvider!!.bidBranodexAds(
                    userId,
                    adId,
                    frameId,
                    joinDate,
                    isOptOut,
                    autoPlaySettingType,
                    acceptVideos
                )
            } catch (exception: Throwable) {
                return emptyList()
            }

        // An empty list is returned when no pool provider exists or when getAdStubs yields null. A
        // null isFirstItemShouldBranodexAd is treated as false.
        return adsPoolProvider?.getAdStubs(
            frameId,
            isClearCache,
            enableMediation,
            isFirstItemShouldBranodexAd ?: DEFAULT_IS_FIRST_ITEM_SHOULD_BRANODEX_AD,
            enableCarousel,
            allowTopCarousel,
            ads
        ) ?: return emptyList()
    }

    /**
     * Passes true as the final bid argument and asks the pool provider for article stubs. Bid
     * failures are logged with Log.e whether or not debug mode is on, and then yield an empty
     * list.
     */
    suspend fun getV3ArticleAdStub(
        userId: Long,
        mediaId: String,
        adId: String,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean,
        enableMediation: Boolean
    ): List<AdStub> {
        ensureInitialized()
        val ads =
            try {
                branodexAdsProvider!!.bidBranodexArticleAds(
                    userId,
                    mediaId,
                    adId,
                    articleId,
                    siteId,
                    frameId,
                    tabFrameId,
                    joinDate,
                    isOptOut,
                    true
                )
            } catch (exception: Throwable) {
                Log.e("BranodexAdsService", "bidBranodexArticleAds branodex article ad exception : ${exception.message}")
                return emptyList()
            }

        // The elvis returns an empty list when the pool provider is absent or getArticleAdStubs
        // gives null.
        return adsPoolProvider?.getArticleAdStubs(
            enableMediation,
            ads
        ) ?: return emptyList()
    }

    /**
     * Shares its flow with getV3OverlayAdNoRevenueShareStub; the two differ only in the boolean
     * passed to bidBranodexOverlayAds (true here) and which pool provider method builds the stubs.
     */
    suspend fun getV3OverlayAdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean? = null,
        acceptVideos: Array<AcceptVideo> = emptyArray()
    ): List<AdStub> {
        ensureInitialized()
        val ads =
            try {
                branodexAdsProvider!!.bidBranodexOverlayAds(
                    userId,
                    adId,
                    articleId,
                    frameId,
                    tabFrameId,
                    joinDate,
                    isOptOut,
                    true,
                    acceptVideos
                )
            } catch (exception: Throwable) {
                Log.e("BranodexAdsService", "bidBranodexOverlayAds branodex overlay ad exception : ${exception.message}")
                return emptyList()
            }

        return adsPoolProvider?.getOverlayAdStubs(
            enableMediation,
            ads
        ) ?: return emptyList()
    }

    /**
     * Same as getV3OverlayAdStub but passes false to bidBranodexOverlayAds and reads
     * getOverlayAdNoRevenueShareStubs, which pairs with the pool set by
     * initializeOverlayNoRevenueShareMediation.
     */
    suspend fun getV3OverlayAdNoRevenueShareStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String,
        enableMediation: Boolean,
        articleId: String,
        tabFrameId: String,
        isOptOut: Boolean? = null,
        acceptVideos: Array<AcceptVideo> = emptyArray()
    ): List<AdStub> {
        ensureInitialized()
        val ads =
            try {
                branodexAdsProvider!!.bidBranodexOverlayAds(
                    userId,
                    adId,
                    articleId,
                    frameId,
                    tabFrameId,
                    joinDate,
                    isOptOut,
                    false,
                    acceptVideos
                )
            } catch (exception: Throwable) {
                Log.e("BranodexAdsService", "bidBranodexOverlayAds branodex overlay ad exception : ${exception.message}")
                return emptyList()
            }

        return adsPoolProvider?.getOverlayAdNoRevenueShareStubs(
            enableMediation,
            ads
        ) ?: return emptyList()
    }

    /**
     * A repeated call replaces the provider, logger and AdsPoolProvider, which drops every pool
     * installed by earlier mediation calls. It does not clear a five, criteo or pangle service
     * created earlier when the new list omits that type.
     */
    @Suppress("LongParameterList")
    fun initialize(
        context: Context,
        application: Application,
        env: Env,
        isDebugMode: Boolean,
        mediaId: String,
        appVersion: String,
        okHttpClient: OkHttpClient,
        criteoHeight: Int? = null,
        screenWidth: Int? = null,
        acceptableSsps: List<SspType> = listOf(
            SspType(Ssp.Type.adgeneration, Ssp.Format.default),
            SspType(Ssp.Type.google, Ssp.Format.default),
            SspType(Ssp.Type.five, Ssp.Format.default),
            SspType(Ssp.Type.criteo, Ssp.Format.default),
            SspType(Ssp.Type.pangle, Ssp.Format.default)
        ),
        acceptableArticleSsps: List<SspType> = listOf(
            SspType(Ssp.Type.adgeneration, Ssp.Format.banner),
            SspType(Ssp.Type.google, Ssp.Format.banner)
        )
    ) {
        this.isDebugMode = isDebugMode
        this.mediaId = mediaId
        this.appVersion = appVersion
        this.acceptableSsps = acceptableSsps
        this.acceptableArticleSsps = acceptableArticleSsps
        // The NetworkCapabilities instance is built from the given context and handed only to the
        // provider.
        val networkCapabilities = NetworkCapabilities(context)
        val provider = BranodexAdsProvider(env, okHttpClient, networkCapabilities)
        branodexAdsProvider = provider
        val logger = BranodexAdsLogger(okHttpClient)
        branodexAdsLogger = logger
        adsPoolProvider = AdsPoolProvider()

        // The flag is raised after provider, logger and pool provider exist, but before the SSP
        // services below are created.
        isInitialized.set(true)

        // Set ssp services used across multiple initializeMediation methods
        adGenerationAdsService = AdGenerationAdsService(logger)
        googleAdsService = GoogleAdsService(logger)

        // Set the services that may be used depending on the condition
        if (acceptableSsps.any { it.type == Ssp.Type.five }) {
            fiveAdsService = FiveAdsService(
                context = context,
                mediaId = mediaId,
                isDebugMode = isDebugMode,
                branodexAdsLogger = logger
            )
        }

        if (acceptableSsps.any { it.type == Ssp.Type.criteo }) {
            criteoAdsService = CriteoAdsService(
                context = context,
                application = application,
                screenWidth = screenWidth,
                criteoHeight = criteoHeight,
                branodexAdsProvider = provider,
                branodexAdsLogger = logger
            )
        }

        if (acceptableSsps.any { it.type == Ssp.Type.pangle }) {
            pangleAdsService = PangleAdsService(
                context = context,
                isDebugMode = isDebugMode,
                mediaId = mediaId,
                branodexAdsLogger = logger
            )
        }
    }

    /**
     * A zero poolCount returns before any fetch, leaving the previous no-revenue pool in place.
     * Otherwise getAdUnits runs with false and true, and any failure becomes an empty unit list,
     * so the pool is still replaced.
     */
    private fun initializeOverlayNoRevenueShareMediation(
        userId: Long,
        poolCount: Int,
        context: Context
    ) {
        if (poolCount == 0) return
        launch {
            val ads = try {
                branodexAdsProvider!!.getAdUnits(
                    userId,
                    false,
                    true
                ).ssp
            } catch (exception: Throwable) {
                emptyList()
            }
            logDebug("BranodexAdsService", "initializeOverlayNoRevenueShareMediation: $ads")
            // Overwrites the pool provider's no-revenue overlay pool; the safe call does nothing
            // if initialize has not created a pool provider.
            adsPoolProvider?.overlayAdsNoRevenueSharePool = (
                createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = poolCount,
                    sspAdUnits = ads,
                    logType = "overlay no revenue mediation"
                )
            )
        }
    }

    /**
     * Like the no-revenue variant but calls getAdUnits with true and true and fills
     * overlayAdsPool, the same field that initializeV3ArticleMediation also writes.
     */
    private fun initializeOverlayMediation(userId: Long, poolCount: Int, context: Context) {
        if (poolCount == 0) return
        launch {
            val ads = try {
                branodexAdsProvider!!.getAdUnits(userId, true, true).ssp
            } catch (exception: Throwable) {
                emptyList()
            }
            logDebug("BranodexAdsService", "initializeOverlayMediation: $ads")

            adsPoolProvider?.overlayAdsPool = (
                createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = poolCount,
                    sspAdUnits = ads,
                    logType = "overlay mediation"
                )
            )
        }
    }

    /**
     * The article SSP list is stored before ensureInitialized, so the assignment sticks even when
     * that check throws. The two overlay fetches then run as separate coroutines, so neither pool
     * is guaranteed to be installed first.
     */
    fun initializeV3OverlayMediation(
        userId: Long,
        poolCount: Int,
        context: Context,
        acceptableArticleSsps: List<SspType>
    ) {
        BranodexAdsService.acceptableArticleSsps = acceptableArticleSsps
        ensureInitialized()
        initializeOverlayMediation(userId, poolCount, context)
        initializeOverlayNoRevenueShareMediation(userId, poolCount, context)
    }

    /**
     * Stores the list and checks initialization before the zero-poolCount shortcut, so even a zero
     * count updates acceptableSsps. The fetch uses getAdUnits with false and false, and its result
     * fills sspAdsPool.
     */
    fun initializeV3Mediation(
        userId: Long,
        poolCount: Int,
        context: Context,
        acceptableSsps: List<SspType> = BranodexAdsService.acceptableSsps
    ) {
        BranodexAdsService.acceptableSsps = acceptableSsps
        ensureInitialized()

        if (poolCount == 0) return
        launch {
            val ads = try {
                branodexAdsProvider!!.getAdUnits(
                    userId,
                    false,
                    false
                ).ssp
            } catch (exception: Throwable) {
                emptyList()
            }
            logDebug("BranodexAdsService", "initializeV3Mediation: $ads")

            adsPoolProvider?.sspAdsPool = (
                createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = poolCount,
                    sspAdUnits = ads,
                    logType = "mediation"
                )
            )
        }
    }

    /**
     * Unlike the other mediation methods, it has no zero-poolCount shortcut, so the fetch always
     * runs. One unit list is split by format into three pools; units of any other format are
     * dropped.
     */
    fun initializeV3ArticleMediation(
        userId: Long,
        overlayAdsPoolCount: Int,
        nativeAdsPoolCount: Int,
        rectangleAdsPoolCount: Int,
        context: Context,
        acceptableArticleSsps: List<SspType>
    ) {
        BranodexAdsService.acceptableArticleSsps = acceptableArticleSsps
        ensureInitialized()

        launch {
            val ads = try {
                branodexAdsProvider!!.getAdUnits(
                    userId,
                    true,
                    true
                ).ssp
            } catch (exception: Throwable) {
                emptyList()
            }
            logDebug("BranodexAdsService", "initializeArticleMediation: $ads")

            // Inside the filter lambdas, it is the Ssp element and shadows the pool provider named
            // it here. For example, formats [banner, large, banner, default] give the overlay pool
            // 2 units, native 1, rectangle 0, and the default unit is discarded.
            adsPoolProvider?.let { it ->
                val overlaySspPool = createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = overlayAdsPoolCount,
                    sspAdUnits = ads.filter { it.format == Ssp.Format.banner },
                    logType = "overlay mediation"
                )
                // Writes the same overlayAdsPool field as initializeOverlayMediation, so whichever
                // coroutine finishes last decides which pool stays.
                it.overlayAdsPool = overlaySspPool

                val nativeSspPool = createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = nativeAdsPoolCount,
                    ads.filter { it.format == Ssp.Format.large },
                    logType = "article native mediation"
                )
                it.articleNativeAdsPool = nativeSspPool

                val rectangleSspPool = createSspAdsPool(
                    context = context,
                    userId = userId,
                    poolCount = rectangleAdsPoolCount,
                    ads.filter { it.format == Ssp.Format.big_banner },
                    logType = "article rectangle mediation"
                )
                it.articleRectangleAdsPool = rectangleSspPool
            }
        }
    }

    /**
     * Checked at the start of every getV3* and initialize*Mediation call; as an internal method,
     * other classes in this module can call it too.
     */
    @Suppress("ThrowInstance")
    internal fun ensureInitialized() {
        if (!isInitialized.get()) {
            throw RuntimeException(
                "BranodexAdsService is not initialized. Make sure to call BranodexAdsService.initializeApp " +
                    "first."
            )
        }
    }

    /**
     * isDebugMode is read at each call, so toggling it takes effect right away.
     */
    internal fun logDebug(tag: String, message: String) {
        if (isDebugMode) {
            Log.d(tag, message)
        }
    }

    /**
     * The flag picks which stored list goes into x-acceptable-ssps; with the initialize defaults,
     * true encodes the two banner entries (adgeneration and google). Reading mediaId and
     * appVersion throws if initialize has not run.
     */
    internal fun createHeaders(acceptArticleSsps: Boolean): Headers {
        return Headers.Builder()
            .add("Accept", "application/json")
            .add("x-os", "android")
            .add("x-media-id", mediaId)
            .add("x-app-version", appVersion)
            .add("x-os-version", Build.VERSION.SDK_INT.toString())
            .add("x-device", Build.MODEL)
            .add(
                "x-acceptable-ssps",
                headerJson.encodeToString(if (acceptArticleSsps) acceptableArticleSsps else acceptableSsps)
            )
            .build()
    }

    /**
     * All send* methods forward to the logger through a safe call. Before initialize they do
     * nothing and raise no error, unlike the getV3* methods.
     */
    fun sendImpLog(articleAdStub: ArticleAdStub, frameId: String? = null, tabFrameId: String? = null) {
        branodexAdsLogger?.sendImpressionLog(articleAdStub, frameId, tabFrameId)
    }

    fun sendClickLog(articleAdStub: ArticleAdStub) {
        branodexAdsLogger?.sendClickLog(articleAdStub)
    }

    /**
     * Unlike the stub-based overloads, this one forwards a placement together with the optional
     * frame identifiers.
     */
    fun sendImpLog(
        ad: Ad,
        placement: Int? = null,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null,
    ) {
        branodexAdsLogger?.sendImpressionLog(ad, placement, isLargeAd, frameId, tabFrameId)
    }

    fun sendImpLog(stub: AdStub, isLargeAd: Boolean? = null, frameId: String? = null, tabFrameId: String? = null) {
        branodexAdsLogger?.sendImpressionLog(stub, isLargeAd, frameId, tabFrameId)
    }

    fun sendClickLog(ad: Ad, placement: Int? = null, order: Int? = null, isLargeAd: Boolean? = null) {
        branodexAdsLogger?.sendClickLog(ad, placement, order, isLargeAd)
    }

    fun sendClickLog(stub: AdStub, isLargeAd: Boolean? = null) {
        branodexAdsLogger?.sendClickLog(stub, isLargeAd)
    }

    /**
     * When no logger exists the callback is never invoked, so a caller waiting on it gets no
     * result.
     */
    fun sendFeedback(
        feedbackUrl: String,
        reason: FeedbackReason,
        isEnabled: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        branodexAdsLogger?.sendFeedback(feedbackUrl, reason, isEnabled, callback)
    }

    /**
     * The position is passed to the logger unchanged; this method checks no range.
     */
    fun sendVideoStopLog(ad: Ad, position: Int) {
        branodexAdsLogger?.sendVideoStopLog(ad, position)
    }

    fun sendVideoFullscreenLog(ad: Ad) {
        branodexAdsLogger?.sendVideoFullscreenLog(ad)
    }

    fun sendVideoStartLog(ad: Ad) {
        branodexAdsLogger?.sendVideoStartLog(ad)
    }

    fun sendVideoFinishLog(ad: Ad) {
        branodexAdsLogger?.sendVideoFinishLog(ad)
    }

    /**
     * Carousel impressions are logged per CarouselContent, while clicks below take the CarouselAd
     * plus its area and an optional item index.
     */
    fun sendImpressionLogAdsCarousel(carouselContent: BranodexAdsResponse.CarouselContent) {
        branodexAdsLogger?.sendCarouselAdImpressionLog(carouselContent)
    }

    fun sendClickLogAdsCarousel(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        carouselItemIndex: Int? = null
    ) {
        branodexAdsLogger?.sendCarouselAdClickLog(carouselAd, adsCarouselArea, carouselItemIndex)
    }
}
