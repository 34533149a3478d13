/*
 * Bids on a Five custom-layout big-banner slot by wrapping the SDK's asynchronous load in a
 * suspending call. The impression id goes to requestListener first. Then, on the main thread, a
 * layout sized to the display width gets a load listener and a view listener, and the coroutine
 * waits for the load outcome. On success the layout is wrapped as Ad.FiveBigBannerAd and kept in
 * fiveBigBannerAd, so later click events from the view listener can reach its onClick handler.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.five_corp.ad.FiveAdViewEventListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the context for creating layouts, and the callback that is told each bid's impression id.
 */
internal class FiveBigBannerProvider(
    private val context: Context,
    private val requestListener: ((String) -> Unit),
) : SspAdProvider() {

    /**
     * Stays null until the first successful load, and each later success replaces it.
     */
    private var fiveBigBannerAd: Ad.FiveBigBannerAd? = null

    @Suppress("IMPLICIT_CAST_TO_ANY", "deprecation")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Called unconditionally at the top of bid, before the outcome of the load is known.
        requestListener(impressionId)
        // Switches to the main dispatcher for all SDK setup, and the suspending result is returned
        // from this block.
        return withContext(Dispatchers.Main) {
            // Resumed exactly by whichever load callback fires, either Success from onFiveAdLoad
            // or Failure from either branch below.
            suspendCoroutine { continuation ->
                val adLayout = FiveAdCustomLayout(
                    context,
                    adUnitId,
                    context.resources.displayMetrics.widthPixels,
                )
                adLayout.setLoadListener(
                    object : FiveAdLoadListener {
                        override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                            // An interface that does not equal this bid's layout yields a Failure
                            // rather than an ad.
                            if (fiveAdInterface != adLayout) {
                                val e = RuntimeException("onFiveAdLoad: unknown ad loaded")
                                continuation.resume(BidResult.Failure(ssp, e))
                            } else {
                                // A new UUID string is generated per successful load and sits
                                // alongside the impression id and ssp.score.
                                fiveBigBannerAd = Ad.FiveBigBannerAd(
                                    adLayout,
                                    ssp,
                                    ssp.score,
                                    UUID.randomUUID().toString(),
                                    impressionId,
                                )
                                continuation.resume(BidResult.Success(ssp, fiveBigBannerAd as Ad))
                            }
                        }

                        override fun onFiveAdLoadError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
                            // Maps the SDK error code into a RuntimeException inside a Failure, so
                            // errors reach the caller as a value.
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five_big_banner error. errorCode: \$$errorCode")))
                        }
                    },
                )

                // Of these view events, only clicks are acted on, and the rest have empty bodies.
                adLayout.setViewEventListener(
                    object : FiveAdViewEventListener {
                        override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdViewError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {}

                        override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                            // Safe calls mean a click arriving while no ad is stored, or with
                            // onClick unset, is silently dropped.
                            fiveBigBannerAd?.onClick?.invoke()
                        }

                        override fun onFiveAdImpression(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {}
                    },
                )

                adLayout.a()
            }
        }
    }
}
