/*
 * Wraps one FiveAdNative load as a suspending bid, producing an Ad.FiveAd. requestListener is told
 * the impression id first. Then, on the IO dispatcher, the native ad gets a load listener via g
 * and a view-event listener via h before d is called. Success or Failure reaches the waiting
 * caller through the suspended continuation. The load callback stores the ad in fiveAd, and the
 * click callback later reads it there.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.five_corp.ad.FiveAdNative
import com.five_corp.ad.FiveAdViewEventListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FiveProvider(private val context: Context, private val requestListener: (impressionId: String) -> Unit) : SspAdProvider() {

    /**
     * Stays null until a load succeeds; a later successful bid overwrites it, so clicks go to the
     * newest ad.
     */
    private var fiveAd: Ad.FiveAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        requestListener(impressionId)
        return withContext(Dispatchers.IO) {
            // Suspends until exactly one of the load callbacks below resumes the continuation with
            // a result.
            suspendCoroutine<BidResult> { continuation ->
                val fan = FiveAdNative(context, adUnitId)
                fan.g(object : FiveAdLoadListener {
                    override fun onFiveAdLoad(p0: FiveAdInterface) {
                        // Guards against a callback for some other ad interface; such a load
                        // counts as this bid failing.
                        if (fan != p0) {
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown ad loaded")))
                            return
                        }
                        // The ad pairs this native instance with the SSP, its score, a random UUID
                        // and the impression id. Storing it first lets the click handler find it.
                        fiveAd = Ad.FiveAd(fan, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                        continuation.resume(BidResult.Success(ssp, fiveAd as Ad))
                    }

                    override fun onFiveAdLoadError(p0: FiveAdInterface, p1: FiveAdErrorCode) {
                        // Failures carry only the SDK error code in the exception message.
                        continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five error. errorCode: $" + p1)))
                    }
                })
                fan.h(object : FiveAdViewEventListener {
                    override fun onFiveAdClick(p0: FiveAdInterface) {
                        // Forwards clicks to the ad's onClick callback when one is set; the
                        // remaining view events need no handling.
                        fiveAd?.onClick?.invoke()
                    }

                    override fun onFiveAdClose(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdImpression(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdPause(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdRecover(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdReplay(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdResume(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdStall(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdStart(p0: FiveAdInterface) {
                    }

                    override fun onFiveAdViewError(p0: FiveAdInterface, p1: FiveAdErrorCode) {
                    }

                    override fun onFiveAdViewThrough(p0: FiveAdInterface) {
                    }
                })
                fan.d()
            }
        }
    }
}
