/*
 * Builds tracking URLs for ad impressions, clicks, carousel views, video events, feedback and SSP
 * request/response logging, and fires each one as a background GET request. Each public entry
 * point picks a URL template based on the ad or stub type. It fills placeholders such as {AREA},
 * {PLACEMENT} or {IMP_ID} by string replacement, or appends query parameters, then hands the
 * finished URL to sendLogRequest. Impression, click and carousel-impression calls skip any URL
 * already recorded in this instance's sets, while video, carousel-click and SSP request/response
 * logs are sent on every call. All network work runs on Dispatchers.Default through the class's
 * own coroutine scope and is retried with growing delays.
 */
package com.branodex.ads.sdk.android.service

import android.net.Uri
import android.util.Log
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ArticleAdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The scope's context holds only a dispatcher and no Job, so each launched request is a root
 * coroutine that is not bound to any lifecycle and keeps running until it finishes or gives up.
 */
class BranodexAdsLogger(private val okHttpClient: OkHttpClient) : CoroutineScope {
    override val coroutineContext: CoroutineDispatcher = Dispatchers.Default
    /**
     * The sets are keyed by the fully built URL, so the same ad logged with a different placement,
     * image size or frame id counts as a new entry and is sent again.
     */
    private val sentImpressionUrls: MutableSet<String> by lazy { mutableSetOf() }
    /**
     * One click set serves both the article-stub and the Ad overloads of sendClickLog, so a URL
     * recorded by either path blocks the other.
     */
    private val sentClickUrls: MutableSet<String> by lazy { mutableSetOf() }
    private val sentCarouselImpressionUrls: MutableSet<String> by lazy { mutableSetOf() }

    fun sendClickLog(
        adStub: AdStub,
        isLargeAd: Boolean? = null,
    ) {
        // Stubs with no ad are ignored, and only a ListAdStub supplies a placement. Other stub
        // types pass null, so no &placement parameter is added further down.
        val ad = adStub.ad ?: return
        val placement = when (adStub) {
            is ListAdStub -> adStub.placement
            else -> null
        }
        sendClickLog(ad, placement = placement, isLargeAd = isLargeAd)
    }

    fun sendImpressionLog(
        adStub: AdStub,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null
    ) {
        val ad = adStub.ad ?: return
        val placement = when (adStub) {
            is ListAdStub -> adStub.placement
            else -> null
        }
        sendImpressionLog(
            ad,
            placement = placement,
            isLargeAd = isLargeAd,
            frameId = frameId,
            tabFrameId = tabFrameId
        )
    }

    /**
     * Only a BranodexArticleAd inside a default or related stub yields a click URL, and an SSP ad
     * in an article stub sends no click log. Default stubs blank {SECTION} and fix {PLACEMENT} to
     * 0. Related stubs fill in their own section and placement (for example, placement 3 becomes
     * "3") and always use the default display name.
     */
    fun sendClickLog(articleAdStub: ArticleAdStub) {
        val urlToSend = when (articleAdStub) {
            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> {
                        ad.ad.clickUrl
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", "")
                            .replace("{PLACEMENT}", "0")
                            .replace("{DISPLAY}", articleAdStub.display.name)
                    }
                    else -> null
                }
            }
            is ArticleAdStub.RelatedArticleAdStub -> {
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> {
                        ad.ad.clickUrl
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", articleAdStub.section.name)
                            .replace("{PLACEMENT}", articleAdStub.placement.toString())
                            .replace("{DISPLAY}", ArticleAdStub.Display.default.name)
                    }
                    else -> null
                }
            }
            // カルーセル記事広告ではログを送信しない
            is ArticleAdStub.CarouselArticleAdStub -> null
        } ?: return

        // The URL is recorded before the request is launched, so it stays marked as sent even if
        // every retry later fails.
        if (!sentClickUrls.contains(urlToSend)) {
            sentClickUrls.add(urlToSend)
            sendLogRequest(urlToSend, isArticle = true)
        }
    }

    /**
     * The article-stub impression also covers SSP ads. Their template additionally takes the ad's
     * impression id, and a null frameId or tabFrameId becomes an empty string. String.replace
     * swaps every occurrence of a placeholder, not only the first one.
     */
    fun sendImpressionLog(articleAdStub: ArticleAdStub, frameId: String? = null, tabFrameId: String? = null) {
        val urlToSend = when (articleAdStub) {
            is ArticleAdStub.DefaultArticleAdStub<*> -> {
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> {
                        ad.ad.impressionUrl
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", "")
                            .replace("{PLACEMENT}", "0")
                            .replace("{DISPLAY}", articleAdStub.display.name)
                    }
                    is Ad.SspAd -> {
                        ad.ssp.impressionUrl
                            .replace("{IMP_ID}", ad.impressionId)
                            .replace("{FRAME_ID}", frameId ?: "")
                            .replace("{TAB_FRAME_ID}", tabFrameId ?: "")
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", "")
                            .replace("{PLACEMENT}", "0")
                            .replace("{DISPLAY}", articleAdStub.display.name)
                    }
                    else -> null
                }
            }
            is ArticleAdStub.RelatedArticleAdStub -> {
                when (val ad = articleAdStub.ad) {
                    is Ad.BranodexArticleAd -> {
                        ad.ad.impressionUrl
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", articleAdStub.section.name)
                            .replace("{PLACEMENT}", articleAdStub.placement.toString())
                            .replace("{DISPLAY}", ArticleAdStub.Display.default.name)
                    }
                    is Ad.SspAd -> {
                        ad.ssp.impressionUrl
                            .replace("{IMP_ID}", ad.impressionId)
                            .replace("{FRAME_ID}", frameId ?: "")
                            .replace("{TAB_FRAME_ID}", tabFrameId ?: "")
                            .replace("{AREA}", articleAdStub.area.name)
                            .replace("{SECTION}", articleAdStub.section.name)
                            .replace("{PLACEMENT}", articleAdStub.placement.toString())
                            .replace("{DISPLAY}", ArticleAdStub.Display.default.name)
                    }
                    else -> null
                }
            }
            // カルーセル記事広告ではログを送信しない
            is ArticleAdStub.CarouselArticleAdStub -> null
        } ?: return

        if (!sentImpressionUrls.contains(urlToSend)) {
            sentImpressionUrls.add(urlToSend)
            sendLogRequest(urlToSend, isArticle = true)
        }
    }

    /**
     * ensureInitialized runs before any URL is built. For a BranodexAd with placement 2 and
     * isLargeAd true, the result is clickUrl + "&placement=2&image_size=big_image", and with both
     * arguments null the raw clickUrl is used unchanged. Ad types not listed in the when return
     * without logging.
     */
    fun sendClickLog(
        ad: Ad,
        placement: Int? = null,
        order: Int? = null,
        isLargeAd: Boolean? = null
    ) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send click sendLogRequest. ad: ${ad.javaClass}")
        val urlToSend = when (ad) {
            is Ad.BranodexAd -> ad.ad.clickUrl +
                (placement?.let { "&placement=$it" } ?: "") +
                (isLargeAd?.let { if (it) "&image_size=big_image" else "&image_size=small_image" } ?: "")
            is Ad.BranodexHeaderAd -> ad.ad.clickUrl
                .replace("{AREA}", "")
                .replace("{PLACEMENT}", "0")
                .replace("{DISPLAY}", "")
                .replace("{SECTION}", "")
            is Ad.BranodexBannerAd -> ad.ad.clickUrl
            is Ad.BranodexCarouselAd -> ad.ad.clickUrl + (placement?.let { "&placement=$it" }
                ?: "")
            else -> return
        }

        if (!sentClickUrls.contains(urlToSend)) {
            sentClickUrls.add(urlToSend)
            // The article header flag is true only for banner ads on this path.
            sendLogRequest(urlToSend, isArticle = ad is Ad.BranodexBannerAd)
        }
    }

    fun sendImpressionLog(
        ad: Ad,
        placement: Int? = null,
        isLargeAd: Boolean? = null,
        frameId: String? = null,
        tabFrameId: String? = null
    ) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send impression sendLogRequest. ad: ${ad.javaClass}")
        // The flag starts false, becomes true for banner ads, and is recomputed for SSP ads only
        // after the duplicate check passes.
        var isArticle = false
        val urlToSend = when (ad) {
            is Ad.BranodexAd -> ad.ad.impressionUrl +
                (placement?.let { "&placement=$it" } ?: "") +
                (isLargeAd?.let { if (it) "&image_size=big_image" else "&image_size=small_image" } ?: "")
            is Ad.BranodexBannerAd -> {
                isArticle = true
                ad.ad.impressionUrl
            }
            is Ad.BranodexHeaderAd -> ad.ad.impressionUrl
                .replace("{AREA}", "")
                .replace("{PLACEMENT}", "0")
                .replace("{DISPLAY}", "")
                .replace("{SECTION}", "")
            is Ad.BranodexCarouselAd -> ad.ad.impressionUrl + (placement?.let { "&placement=$it" }
                ?: "")
            is Ad.SspAd -> {
                // {PLACEMENT} is filled with the placement or left empty. An extra &placement is
                // appended only when the unreplaced template does not contain the text "placement"
                // anywhere. With placement 4, a template holding "placement={PLACEMENT}" becomes
                // "placement=4" with nothing appended, while a template without that word gets
                // "&placement=4" added at the end.
                ad.ssp.impressionUrl
                    .replace("{PLACEMENT}", placement?.toString() ?: "")
                    .replace("{IMP_ID}", ad.impressionId)
                    .replace("{FRAME_ID}", frameId ?: "")
                    .replace("{TAB_FRAME_ID}", tabFrameId ?: "")
                    .replace("{DISPLAY}", "")
                    .replace("{AREA}", "")
                    .replace("{SECTION}", "") + (placement?.let {
                    if (ad.ssp.impressionUrl.contains("placement")) "" else "&placement=${it}"
                } ?: "") +
                    (isLargeAd?.let { if (it) "&image_size=big_image" else "&image_size=small_image" } ?: "")
            }
            else -> return
        }

        if (!sentImpressionUrls.contains(urlToSend)) {
            sentImpressionUrls.add(urlToSend)
            when (ad) {
                is Ad.SspAd -> {
                    // For SSP ads, the article flag comes from the finished URL and the SSP
                    // format, not from the ad type.
                    isArticle = this.isArticle(ad.ssp, urlToSend)
                }
                else -> {}
            }
            sendLogRequest(urlToSend, isArticle = isArticle)
        }
    }

    /**
     * Uri.getBooleanQueryParameter treats a present is_article_ad as true unless its value is
     * "false" or "0", and treats a missing one as false. When the URL does not mark the ad, the
     * banner format alone decides the result.
     */
    private fun isArticle(ssp: BranodexAdsResponse.Ssp, logUrl: String): Boolean {
        if (Uri.parse(logUrl).getBooleanQueryParameter("is_article_ad", false)) {
            return true
        }
        return ssp.format == BranodexAdsResponse.Ssp.Format.banner
    }

    // 送信に失敗した場合は待機時間を倍にしながら最大3回まで再送する
    private fun sendLogRequest(url: String, isArticle: Boolean = false, retryCount: Int = 0) {
        // Each attempt runs in its own coroutine. A retry calls this method again, which launches
        // a new coroutine after the delay instead of looping inside this one.
        launch {
            try {
                val request = Request.Builder()
                    .get()
                    .url(url)
                    .headers(BranodexAdsService.createHeaders(isArticle))
                    .build()
                // execute() blocks the Default dispatcher thread until the server answers or the
                // call throws.
                val response = okHttpClient.newCall(request).execute()
                // The body is closed before the status is inspected. isSuccessful and code are
                // read from the response object, so they stay available after the close.
                response.body?.close()

                if (response.isSuccessful) {
                    BranodexAdsService.logDebug("BranodexAdsService", "successfully logged")
                    return@launch
                }
                // A non-2xx status falls through to the same retry path as a thrown exception.
                Log.w("BranodexAdsService", "logging failed. status code: ${response.code}")
            } catch (e: Throwable) {
                Log.w("BranodexAdsService", "logging failed.", e)
            }

            // With retryCount 0, 1 and 2 the waits are 1000, 2000 and 4000 ms. At retryCount 3 the
            // 8000 ms value is computed but not used, so a URL gets at most four attempts in
            // total.
            val waitMills = (1000 * 2.0.pow(retryCount)).toLong()
            if (retryCount < 3) {
                delay(waitMills)
                sendLogRequest(url, isArticle, retryCount + 1)
            }
        }
    }

    /**
     * There is no duplicate check here, so every call sends a request. A carouselItemIndex outside
     * the list makes getOrNull return null, and a null or empty URL sends nothing.
     */
    fun sendCarouselAdClickLog(
        carouselAd: BranodexAdsResponse.CarouselAd,
        adsCarouselArea: AdsCarouselArea,
        carouselItemIndex: Int? = null
    ) {
        val clickUrl = if (carouselItemIndex != null) {
            carouselAd.carousels.getOrNull(carouselItemIndex)?.areaClickUrl
        } else {
            carouselAd.areaClickUrl
        }

        if (clickUrl.isNullOrEmpty()) {
            return
        }

        // Only {AREA} is filled, using the area's id rather than its name.
        sendLogRequest(clickUrl.replace("{AREA}", adsCarouselArea.id), false)
    }

    fun sendCarouselAdImpressionLog(carouselContent: BranodexAdsResponse.CarouselContent) {
        val impressionUrl = carouselContent.impressionUrl
        // A blank URL is skipped. The duplicate check uses the raw URL because no placeholders are
        // filled for carousel impressions.
        if (impressionUrl.isBlank()) {
            return
        }

        if (!sentCarouselImpressionUrls.contains(impressionUrl)) {
            sentCarouselImpressionUrls.add(impressionUrl)
            sendLogRequest(impressionUrl, isArticle = false)
        }
    }

    // フィードバック理由を埋めたURLにGETリクエストを送り、成功したかどうかをonResultに渡す
    fun sendFeedback(feedbackUrl: String, reason: FeedbackReason, isOverlay: Boolean, onResult: ((Boolean) -> Unit)? = null) {
        // isOverlay is passed as the header flag that the other methods call isArticle. onResult
        // runs on the Default dispatcher thread rather than the caller's thread. Any exception,
        // including a malformed URL rejected by the request builder, reports false.
        launch {
            try {
                val urlToSend = feedbackUrl.replace("{REASON}", reason.value)

                val request = Request.Builder()
                    .get()
                    .url(urlToSend)
                    .headers(BranodexAdsService.createHeaders(isOverlay))
                    .build()
                val response = okHttpClient.newCall(request).execute()
                response.use {
                    it.body?.close()
                    onResult?.invoke(it.isSuccessful)
                }
            } catch (e: Throwable) {
                onResult?.invoke(false)
            }
        }
    }

    /**
     * The request log fills the request and impression ids, blanks both frame placeholders, and is
     * sent on every call without a duplicate check. The article flag is judged on the finished
     * URL.
     */
    fun sendV3RequestLog(
        ssp: BranodexAdsResponse.Ssp,
        requestId: String,
        impressionId: String
    ) {
        BranodexAdsService.ensureInitialized()
        val urlToSend = ssp.requestLogUrl.replace("{REQUEST_ID}", requestId)
            .replace("{IMP_ID}", impressionId)
            .replace("{FRAME_ID}", "")
            .replace("{TAB_FRAME_ID}", "")
        BranodexAdsService.logDebug(
            "BranodexAdsService",
            "requestUrl: $urlToSend"
        )
        sendLogRequest(urlToSend, isArticle(ssp = ssp, logUrl = urlToSend))
    }

    fun sendV3ResponseLog(
        bidResult: SspAdProvider.BidResult,
        responseTime: Float,
        requestId: String,
        impressionId: String?,
    ) {
        BranodexAdsService.ensureInitialized()
        // An SSP with no response log URL sends nothing.
        val formatResponseLogUrl = bidResult.ssp.responseLogUrl ?: return
        // {OK} comes from toTinyInt, {MESSAGE} comes from a failure's localizedMessage, and
        // {SDK_BID_ID} is filled only when a successful bid holds an Ad.SspAd. Every other case
        // leaves an empty string. A response time of 0.25f is written as "0.25".
        val urlToSend = formatResponseLogUrl.replace("{REQUEST_ID}", requestId)
            .replace("{RESPONSE_TIME}", responseTime.toString())
            .replace("{FRAME_ID}", "")
            .replace("{TAB_FRAME_ID}", "")
            .replace("{IMP_ID}", impressionId ?: "")
            .replace("{OK}", bidResult.toTinyInt().toString())
            .replace("{MESSAGE}", (bidResult as? SspAdProvider.BidResult.Failure)?.throwable?.localizedMessage ?: "")
            .replace("{SDK_BID_ID}", (bidResult as? SspAdProvider.BidResult.Success)?.ad.let { it as? Ad.SspAd }?.sdkBidId ?: "")
        BranodexAdsService.logDebug(
            "BranodexAdsService",
            "responseUrl: $urlToSend"
        )
        sendLogRequest(
            urlToSend,
            isArticle = isArticle(ssp = bidResult.ssp, logUrl = urlToSend),
        )
    }

    /**
     * Video logs are supported only for header, standard and banner ads, and a missing event URL
     * is skipped. These logs are sent on every call without a duplicate check, and unlike banner
     * clicks and impressions they always use false for the article header flag.
     */
    fun sendVideoFinishLog(ad: Ad) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send video finish sendLogRequest. ad: ${ad.javaClass}")
        val urlToSend = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoFinishUrl
            is Ad.BranodexAd -> ad.ad.videoFinishUrl
            is Ad.BranodexBannerAd -> ad.ad.videoFinishUrl
            else -> return
        } ?: return

        sendLogRequest(urlToSend, isArticle = false)
    }

    fun sendVideoFullscreenLog(ad: Ad) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send video fullscreen sendLogRequest. ad: ${ad.javaClass}")
        val urlToSend = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoFullscreenUrl
            is Ad.BranodexAd -> ad.ad.videoFullscreenUrl
            is Ad.BranodexBannerAd -> ad.ad.videoFullscreenUrl
            else -> return
        } ?: return

        sendLogRequest(urlToSend, isArticle = false)
    }

    fun sendVideoStartLog(ad: Ad) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send video start sendLogRequest. ad: ${ad.javaClass}")
        val urlToSend = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoStartUrl
            is Ad.BranodexAd -> ad.ad.videoStartUrl
            is Ad.BranodexBannerAd -> ad.ad.videoStartUrl
            else -> return
        } ?: return

        sendLogRequest(urlToSend, isArticle = false)
    }

    fun sendVideoStopLog(ad: Ad, time: Int) {
        BranodexAdsService.ensureInitialized()
        BranodexAdsService.logDebug("BranodexAdsService", "start to send video stop sendLogRequest. ad: ${ad.javaClass}")
        val urlToSend = when (ad) {
            is Ad.BranodexHeaderAd -> ad.ad.videoStopUrl
            is Ad.BranodexAd -> ad.ad.videoStopUrl
            is Ad.BranodexBannerAd -> ad.ad.videoStopUrl
            else -> return
        } ?: return

        // The playback time is appended as a &time parameter to the stop URL.
        sendLogRequest("$urlToSend&time=$time", isArticle = false)
    }
}
