/*
 * Fetches ad bids, ad unit lists and an SSP configuration over HTTP GET from one environment host,
 * turning each OkHttp callback into a suspending result. Each public suspend function switches to
 * Dispatchers.IO, builds a URL from the host, an endpoint path and query parameters, and hands it
 * to enqueueCall inside suspendCancellableCoroutine. enqueueCall ties the OkHttp call to coroutine
 * cancellation and enqueues it through the Firebase Performance wrapper. Its callback resumes the
 * coroutine with either the decoded JSON body or an exception. All JSON replies share one lenient
 * Json instance, while the SSP configuration comes back as raw text.
 */
package com.branodex.ads.sdk.android.service

import android.net.Uri

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.ads.sdk.android.AdUnitsResponse
import com.branodex.ads.sdk.android.AutoPlaySettingType
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.BranodexArticleAdsResponse
import com.branodex.ads.sdk.android.BranodexOverlayAdsResponse
import com.branodex.ads.sdk.android.NetworkCapabilities
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.util.AwsConfig

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import java.io.IOException

import kotlin.coroutines.resumeWithException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * okHttpClient runs every request, and networkCapabilities is asked again on each bid to fill the
 * network parameter. env is used only to pick the host and is not kept as a property.
 */
@Suppress("TooManyFunctions")
class BranodexAdsProvider(
    env: BranodexAdsService.Env,
    private val okHttpClient: OkHttpClient,
    private val networkCapabilities: NetworkCapabilities
) {

    /**
     * Hosts are joined to endpoint paths by plain string concatenation, so hosts end without a
     * slash and paths start with one; the QA host plus ENDPOINT_SSP gives that host followed by
     * /v2/mediation/ssp.
     */
    companion object {
        private const val HOST_STG = "https://stg.ads-delivery.example"
        private const val HOST_QA = "https://qa.ads-delivery.example"
        private const val HOST_PRD = "https://ads-delivery.example"
        private const val ENDPOINT_LIST_BID = "/v3/list/bid"
        private const val ENDPOINT_OVERLAY_BID = "/v3/overlay/bid"
        private const val ENDPOINT_ARTICLE_BID = "/v2/article/bid"
        private const val ENDPOINT_SSP = "/v2/mediation/ssp"
        private const val ENDPOINT_AD_UNITES = "/v3/mediation/adunits"
    }

    /**
     * Built on first use and shared by every decode. It accepts loosely formatted JSON, skips keys
     * the response classes do not declare, allows NaN and Infinity, and coerces a null or unknown
     * enum value to the property's default where one exists.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val jsonNonStrict by lazy {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            coerceInputValues = true
        }
    }

    /**
     * The host is fixed at construction, so every request from this instance goes to the same
     * environment; the setting `carrot.adsUrl` (AwsConfig.adsUrl) replaces the environment's host.
     */
    private val host: String = AwsConfig.adsUrl(when (env) {
        BranodexAdsService.Env.Production -> HOST_PRD
        BranodexAdsService.Env.Qa -> HOST_QA
        BranodexAdsService.Env.Staging -> HOST_STG
    })

    // Any network type other than the known ones is reported as cellular.
    private fun bidRequestLogNetworkType() = when (val type = networkCapabilities.connectedNetworkType()) {
        NetworkCapabilities.NetworkType.Others -> NetworkCapabilities.NetworkType.Cellular.typeName
        else -> type.typeName
    }

    /**
     * Shared by every request method. It builds a GET with the given headers, registers
     * cancellation and then enqueues the call. The result reaches the coroutine only through the
     * callback; the returned Call is a handle to the request already in flight.
     */
    private fun <T> enqueueCall(
        continuation: CancellableContinuation<T>,
        url: String,
        headers: Headers,
        callback: Callback
    ): Call {
        val request = Request.Builder()
            .get()
            .url(url)
            .headers(headers)
            .build()
        val call = okHttpClient.newCall(request)

        // Registered before enqueueing, so a coroutine cancelled at any point afterwards also
        // cancels the HTTP call instead of leaving it running.
        continuation.invokeOnCancellation { call.cancel() }
        // The wrapper records network timing for Firebase Performance and forwards to the given
        // callback, which runs on an OkHttp dispatcher thread rather than the caller's thread.
        FirebasePerfOkHttpClient.enqueue(call, callback)
        return call
    }

    /**
     * Requests list ads for a frame. optout and autoplay are sent only when non-null, and
     * accept_video only when the array has entries. The reply is decoded as BranodexAdsResponse,
     * and an HTTP, network or parse failure is thrown to the caller.
     */
    @Suppress("ComplexMethod", "LongParameterList")
    suspend fun bidBranodexAds(
        userId: Long,
        adId: String,
        frameId: String,
        joinDate: String,
        isOptout: Boolean?,
        autoPlaySettingType: AutoPlaySettingType?,
        acceptVideos: Array<AcceptVideo>
    ): BranodexAdsResponse = withContext(Dispatchers.IO) {
        BranodexAdsService.logDebug(
            "BranodexAdsService",
            "starting to request acme ads. frameId: $frameId, userId: $userId, joinDate: $joinDate, adId: $adId optout: $isOptout",
        )
        // Suspends until the callback resumes it; the URL is built on the IO thread, and the
        // network type is read at this moment.
        suspendCancellableCoroutine { continuation ->
            val url = Uri.parse(host + ENDPOINT_LIST_BID)
                .buildUpon()
                .appendQueryParameter("user_id", userId.toString())
                .appendQueryParameter("adid", adId)
                .appendQueryParameter("frame_id", frameId)
                .appendQueryParameter("join_date", joinDate)
                .appendQueryParameter("network", bidRequestLogNetworkType())
                .apply {
                    // A null value leaves the parameter out entirely rather than sending the text
                    // "null".
                    if (isOptout != null) {
                        appendQueryParameter("optout", isOptout.toString())
                    }
                    if (autoPlaySettingType != null) {
                        appendQueryParameter("autoplay", autoPlaySettingType.param.toString())
                    }
                    // joinToString uses its default ", " separator, so params "a" and "b" become
                    // "a, b", which appendQueryParameter then URL-encodes.
                    if (acceptVideos.isNotEmpty()) {
                        appendQueryParameter(
                            "accept_video",
                            acceptVideos.map { it.param }.joinToString { it }
                        )
                    }
                }
                .build()

            // List bids always pass false to createHeaders.
            enqueueCall(
                continuation = continuation,
                url = url.toString(),
                headers = BranodexAdsService.createHeaders(false),
                callback = object : Callback {
                    // Connection errors, timeouts and calls cancelled by invokeOnCancellation all
                    // arrive here as IOException.
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // runCatching turns every throw below, including a SerializationException
                        // from decoding, into a failed Result, so the coroutine resumes exactly
                        // once per response.
                        continuation.resumeWith(runCatching {
                            // Any status outside 200..299 is rejected. The response is closed
                            // first so its connection is released, and the message includes the
                            // response's summary, with code and URL.
                            if (!response.isSuccessful) {
                                response.close()
                                throw IOException("request to acme ads failed. response: $response")
                            }
                            if (response.body == null) {
                                throw IOException("acme ads response body is null")
                            }
                            // string() reads the whole body into memory and closes it, so the body
                            // can be consumed only once.
                            jsonNonStrict.decodeFromString<BranodexAdsResponse>(response.body!!.string())
                        })
                    }
                }
            )
        }
    }

    /**
     * Requests article ads. Unlike the list bid, optout is a non-null Boolean and is always sent,
     * no accept_video or autoplay parameter exists, and no debug log is written.
     */
    @Suppress("LongParameterList")
    suspend fun bidBranodexArticleAds(
        userId: Long,
        mediaId: String,
        adId: String,
        articleId: String,
        siteId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean,
        acceptArticleSsps: Boolean
    ): BranodexArticleAdsResponse = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val url = Uri.parse(host + ENDPOINT_ARTICLE_BID)
                .buildUpon()
                .appendQueryParameter("user_id", userId.toString())
                .appendQueryParameter("media_id", mediaId)
                .appendQueryParameter("adid", adId)
                .appendQueryParameter("article_id", articleId)
                .appendQueryParameter("site_id", siteId)
                .appendQueryParameter("frame_id", frameId)
                .appendQueryParameter("tab_frame_id", tabFrameId)
                .appendQueryParameter("join_date", joinDate)
                .appendQueryParameter("network", bidRequestLogNetworkType())
                .appendQueryParameter("optout", isOptOut.toString())
                .build()

            // The acceptArticleSsps flag goes to createHeaders and not into the query string.
            enqueueCall(
                continuation = continuation,
                url = url.toString(),
                headers = BranodexAdsService.createHeaders(acceptArticleSsps),
                callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Same handling as the list bid: non-2xx responses close and fail, and a
                        // readable body is decoded as BranodexArticleAdsResponse.
                        continuation.resumeWith(runCatching {
                            if (!response.isSuccessful) {
                                response.close()
                                throw IOException("request to acme article ads failed. response: $response")
                            }
                            if (response.body == null) {
                                throw IOException("acme article ads response body is null")
                            }
                            jsonNonStrict.decodeFromString<BranodexArticleAdsResponse>(response.body!!.string())
                        })
                    }
                }
            )
        }
    }

    /**
     * Requests overlay ads with the same optional optout and accept_video rules as bidBranodexAds.
     * isArticle is sent only through createHeaders, never as a query parameter.
     */
    @Suppress("LongParameterList")
    suspend fun bidBranodexOverlayAds(
        userId: Long,
        adId: String,
        articleId: String,
        frameId: String,
        tabFrameId: String,
        joinDate: String,
        isOptOut: Boolean?,
        isArticle: Boolean,
        acceptVideos: Array<AcceptVideo>
    ): BranodexOverlayAdsResponse = withContext(Dispatchers.IO) {
        BranodexAdsService.logDebug(
            "BranodexAdsService",
            "starting to request acme overlay ads. frameId: $frameId, userId: $userId, joinDate: $joinDate, adId: $adId optout: $isOptOut",
        )
        // The URL adds article_id and tab_frame_id to the list-bid parameters but has no autoplay.
        suspendCancellableCoroutine { continuation ->
            val url = Uri.parse(host + ENDPOINT_OVERLAY_BID)
                .buildUpon()
                .appendQueryParameter("user_id", userId.toString())
                .appendQueryParameter("adid", adId)
                .appendQueryParameter("article_id", articleId)
                .appendQueryParameter("frame_id", frameId)
                .appendQueryParameter("tab_frame_id", tabFrameId)
                .appendQueryParameter("join_date", joinDate)
                .appendQueryParameter("network", bidRequestLogNetworkType())
                .apply {
                    if (isOptOut != null) {
                        appendQueryParameter("optout", isOptOut.toString())
                    }
                    if (acceptVideos.isNotEmpty()) {
                        appendQueryParameter(
                            "accept_video",
                            acceptVideos.map { it.param }.joinToString { it }
                        )
                    }
                }
                .build()

            // Overlay bids pass isArticle here, while article bids pass acceptArticleSsps.
            enqueueCall(
                continuation = continuation,
                url = url.toString(),
                headers = BranodexAdsService.createHeaders(isArticle),
                callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Decoded as BranodexOverlayAdsResponse; failures follow the same path as
                        // the other bids.
                        continuation.resumeWith(runCatching {
                            if (!response.isSuccessful) {
                                response.close()
                                throw IOException("request to acme ads failed. response: $response")
                            }
                            if (response.body == null) {
                                throw IOException("acme ads response body is null")
                            }
                            jsonNonStrict.decodeFromString<BranodexOverlayAdsResponse>(response.body!!.string())
                        })
                    }
                }
            )
        }
    }

    /**
     * Fetches the ad unit list. isArticle becomes the is_article_ad query value, "true" or
     * "false", while acceptArticleSsps separately controls the headers. No network parameter is
     * sent.
     */
    suspend fun getAdUnits(
        userId: Long,
        isArticle: Boolean,
        acceptArticleSsps: Boolean
    ): AdUnitsResponse = withContext(Dispatchers.IO) {
        BranodexAdsService.logDebug("BranodexAdsService", "starting to request ad unit ids")
        suspendCancellableCoroutine { continuation ->
            val url = Uri.parse(host + ENDPOINT_AD_UNITES)
                .buildUpon()
                .appendQueryParameter("user_id", userId.toString())
                .appendQueryParameter("is_article_ad", isArticle.toString())
                .build()
            enqueueCall(
                continuation = continuation,
                url = url.toString(),
                headers = BranodexAdsService.createHeaders(acceptArticleSsps),
                callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-2xx status fails the call with the response summary. A readable
                        // body is decoded as AdUnitsResponse.
                        continuation.resumeWith(runCatching {
                            if (!response.isSuccessful) {
                                response.close()
                                throw IOException("request to ad unit ids failed. reason: $response")
                            }
                            if (response.body == null) {
                                throw IOException("ad unit ids response is null.")
                            }
                            jsonNonStrict.decodeFromString<AdUnitsResponse>(response.body!!.string())
                        })
                    }
                }
            )
        }
    }

    /**
     * Fetches the SSP configuration from a fixed URL with no query parameters and with headers
     * built from false.
     */
    suspend fun getSspConfig(): String = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            enqueueCall(
                continuation = continuation,
                url = host + ENDPOINT_SSP,
                headers = BranodexAdsService.createHeaders(false),
                callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The same status and body checks as the other requests apply, but nothing
                        // is decoded here.
                        continuation.resumeWith(runCatching {
                            if (!response.isSuccessful) {
                                response.close()
                                throw IOException("request to ssp config failed. response: $response")
                            }
                            if (response.body == null) {
                                throw IOException("ssp config response body is null")
                            }
                            // Returned as raw text, so the caller does any parsing, and a
                            // malformed configuration is not caught at this point.
                            response.body!!.string()
                        })
                    }
                }
            )
        }
    }
}
