/*
 * Loads one Pangle native ad with a default request and turns its load callback into a suspending
 * auction bid that yields a PangleLargeAd. bid reports the impressionId through requestListener,
 * then suspends on the IO dispatcher until Pangle answers. On success the ad is wrapped with the
 * SSP's score, a fresh random bid id and the impressionId, kept in pangleAd and returned as a
 * Success. On error a Failure whose message carries the code and text is returned instead.
 */
package com.branodex.ads.sdk.android.provider

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PangleLargeProvider(private val requestListener: ((String) -> Unit)) : SspAdProvider() {
    /**
     * Wrapper from the latest successful load; every later success overwrites it.
     */
    private var pangleAd: Ad.PangleLargeAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): SspAdProvider.BidResult {
        // The impressionId is reported before the load, so the listener is called whether or not
        // an ad arrives.
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                PAGNativeAd.loadAd(
                    adUnitId,
                    PAGNativeRequest(),
                    object : PAGNativeAdLoadListener {
                        override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
                            // Each load gets its own random sdkBidId, while the score comes
                            // straight from the SSP entry.
                            pangleAd = Ad.PangleLargeAd(
                                pangle = pagNativeAd,
                                ssp = ssp,
                                score = ssp.score,
                                sdkBidId = UUID.randomUUID().toString(),
                                impressionId = impressionId
                            )

                            continuation.resume(
                                SspAdProvider.BidResult.Success(ssp = ssp, ad = pangleAd!!)
                            )
                        }

                        // Errors are not thrown out of bid; they come back as a Failure tied to
                        // the same ssp.
                        override fun onError(code: Int, message: String) {
                            continuation.resume(
                                SspAdProvider.BidResult.Failure(
                                    ssp = ssp,
                                    throwable = RuntimeException("PangleLargeProvider onAdFailedToLoad: errorCode: $code message = $message")
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
