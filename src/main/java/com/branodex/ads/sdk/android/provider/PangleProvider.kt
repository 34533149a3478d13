/*
 * Loads one Pangle native ad with a default request and turns its load callback into a suspending
 * auction bid that yields a PangleAd. bid reports the impressionId through requestListener, then
 * suspends on the IO dispatcher until Pangle answers. A loaded ad is wrapped with the SSP's score,
 * a new random bid id and the impressionId, stored in pangleAd and returned as a Success. A load
 * error comes back as a Failure naming the code and message.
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

class PangleProvider(private val requestListener: ((String) -> Unit)) : SspAdProvider() {
    /**
     * Holds the wrapper from the most recent successful load; each new success replaces it.
     */
    private var pangleAd: Ad.PangleAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): SspAdProvider.BidResult {
        // Reporting happens before loading, so the listener receives the impressionId even if the
        // load fails.
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                PAGNativeAd.loadAd(
                    adUnitId,
                    PAGNativeRequest(),
                    object : PAGNativeAdLoadListener {
                        override fun onAdLoaded(pagNativeAd: PAGNativeAd) {
                            // The sdkBidId is a fresh random UUID for every loaded ad; the score
                            // is copied from the SSP entry.
                            pangleAd = Ad.PangleAd(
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

                        // A load error is returned as a Failure for the same ssp, not thrown, so
                        // bid always completes with a result on this path.
                        override fun onError(code: Int, message: String) {
                            continuation.resume(
                                SspAdProvider.BidResult.Failure(
                                    ssp = ssp,
                                    throwable = RuntimeException("PangleProvider onAdFailedToLoad: errorCode: $code message = $message")
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
