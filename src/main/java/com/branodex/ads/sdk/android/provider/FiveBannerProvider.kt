/*
 * Runs one bid against a Five custom-layout banner slot and turns the SDK's callback-driven load
 * into a suspending result. bid first reports the impression id to requestListener. It then builds
 * the layout on the main thread, registers a load listener and a view listener, and suspends until
 * the load listener resumes it with Success or Failure. A successful load stores the wrapped ad in
 * fiveBannerAd, which the view listener later reads to forward clicks.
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
 * Takes the Android context used to build layouts, and a callback that receives the impression id
 * at the start of each bid.
 */
internal class FiveBannerProvider(
    private val context: Context,
    private val requestListener: ((String) -> Unit),
) : SspAdProvider() {

    /**
     * Null until a load succeeds, and reassigned on every successful bid, so it holds the latest
     * ad this provider produced.
     */
    private var fiveBannerAd: Ad.FiveBannerAd? = null

    @Suppress("IMPLICIT_CAST_TO_ANY", "deprecation")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Fired before any loading, so the listener sees the request even when the bid later
        // fails.
        requestListener(impressionId)
        // Layout construction and listener registration run on the main dispatcher, and the result
        // is handed back to the caller's context.
        return withContext(Dispatchers.Main) {
            // The bid stays suspended here until one of the two load callbacks below resumes the
            // continuation with a BidResult.
            suspendCoroutine { continuation ->
                val adLayout = FiveAdCustomLayout(
                    context,
                    adUnitId,
                    context.resources.displayMetrics.widthPixels,
                )
                adLayout.setLoadListener(
                    object : FiveAdLoadListener {
                        override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                            // The reported interface is compared with this bid's own layout, and
                            // any other instance fails the bid instead of being wrapped.
                            if (fiveAdInterface != adLayout) {
                                val e = RuntimeException("onAdLoaded: unknown ad loaded")
                                continuation.resume(BidResult.Failure(ssp, e))
                            } else {
                                // Wraps the loaded layout with the ssp, its score, a fresh random
                                // UUID and the impression id, and keeps it for click forwarding.
                                fiveBannerAd = Ad.FiveBannerAd(
                                    adLayout,
                                    ssp,
                                    ssp.score,
                                    UUID.randomUUID().toString(),
                                    impressionId,
                                )
                                continuation.resume(BidResult.Success(ssp, fiveBannerAd as Ad))
                            }
                        }

                        override fun onFiveAdLoadError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
                            // A load error becomes a Failure for the same ssp, with the error code
                            // placed in the message, so the caller gets a result value rather than
                            // a thrown exception.
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five_large error. errorCode: \$$errorCode")))
                        }
                    },
                )

                // Only onFiveAdClick has a body, and every other view event is accepted and
                // ignored.
                adLayout.setViewEventListener(
                    object : FiveAdViewEventListener {
                        override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {}

                        override fun onFiveAdViewError(fiveAdInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {}

                        override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                            // Both the stored ad and its onClick are null-checked, so a click
                            // before a load, or with no handler set, does nothing.
                            fiveBannerAd?.onClick?.invoke()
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
