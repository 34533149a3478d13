/*
 * Loads one Pangle banner as wide as the screen and turns Pangle's load callback into a suspending
 * bid for the SSP auction. bid first reports the provider's impressionId through requestListener,
 * then suspends on the IO dispatcher until Pangle calls back. An error becomes a Failure carrying
 * the code and message. A loaded banner gets a click listener, is wrapped with the SSP's score, a
 * fresh bid id and the impressionId, is stored in pangleBigBannerAd and is returned as a Success.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PangleBigBannerProvider(
    private val context: Context,
    private val requestListener: ((String) -> Unit)
) : SspAdProvider() {
    /**
     * Wrapper from the latest successful load, replaced by each later one; the click listener
     * reads it only when a click arrives.
     */
    private var pangleBigBannerAd: Ad.PangleBigBannerAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): SspAdProvider.BidResult {
        // The listener hears the impressionId before loading starts, so it is called even when the
        // load later fails.
        requestListener.invoke(impressionId)
        return withContext(Dispatchers.IO) {
            // Worked size: a 1080 px screen at density 2.75 is 392.7 dp wide, so the request is
            // 392 x 327 dp (250 * 392.7 / 300 = 327.3), with toInt truncating each float.
            suspendCoroutine { continuation ->
                val density = context.resources.displayMetrics.density
                // Screen width in dp, height kept at the 300:250 ratio
                val pagBannerRequest = PAGBannerRequest(
                    PAGBannerSize(
                        (context.resources.displayMetrics.widthPixels / density).toInt(),
                        (250 * (context.resources.displayMetrics.widthPixels / density) / 300).toInt()
                    )
                )
                PAGBannerAd.loadAd(
                    adUnitId, pagBannerRequest,
                    object : PAGBannerAdLoadListener {
                        override fun onError(code: Int, message: String?) {
                            // A load error is handed back as a Failure value for this ssp rather
                            // than thrown out of bid.
                            continuation.resume(
                                SspAdProvider.BidResult.Failure(
                                    ssp = ssp,
                                    throwable = RuntimeException("PangleBigBannerProvider onError: code: $code message = $message")
                                )
                            )
                        }

                        override fun onAdLoaded(bannerAd: PAGBannerAd?) {
                            if (bannerAd == null) return
                            bannerAd.setAdInteractionListener(object : PAGBannerAdInteractionListener {
                                override fun onAdShowed() {
                                }

                                override fun onAdClicked() {
                                    // The click is forwarded to the onClick callback of the stored
                                    // wrapper, if both are set; the field is read at click time,
                                    // after the assignment below has run.
                                    pangleBigBannerAd?.onClick?.invoke()
                                }

                                override fun onAdDismissed() {
                                }
                            })
                            // Each loaded banner gets a new random sdkBidId, and its score is
                            // copied from the SSP entry.
                            pangleBigBannerAd = Ad.PangleBigBannerAd(
                                pangle = bannerAd,
                                ssp = ssp,
                                score = ssp.score,
                                sdkBidId = UUID.randomUUID().toString(),
                                impressionId = impressionId
                            )
                            continuation.resume(
                                SspAdProvider.BidResult.Success(ssp = ssp, ad = pangleBigBannerAd!!)
                            )
                        }
                    }
                )
            }
        }
    }
}
