/*
 * Turns one FiveAdNative load into a suspending bid result. bid reports the impression id, then on
 * the IO dispatcher builds the native ad, attaches a load listener through g and a view-event
 * listener through h, and calls d. The coroutine stays suspended until a load callback resumes it.
 * The fiveLargeAd field is the state the two listeners share.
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

class FiveLargeProvider(private val context: Context, private val requestListener: (impressionId: String) -> Unit) : SspAdProvider() {

    /**
     * Set only on a successful load and replaced by each later one; while null, clicks are
     * dropped.
     */
    private var fiveLargeAd: Ad.FiveLargeAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // The caller hears of every request here, before any loading starts, including requests
        // that later fail.
        requestListener(impressionId)
        return withContext(Dispatchers.IO) {
            // Bridges the callback API to a suspend result: the caller waits until a load callback
            // below calls resume.
            suspendCoroutine<BidResult> { continuation ->
                val fan = FiveAdNative(context, adUnitId)
                fan.g(object : FiveAdLoadListener {
                    override fun onFiveAdLoad(p0: FiveAdInterface) {
                        // A load reported for any interface other than this instance becomes a
                        // Failure rather than being taken as this bid's ad.
                        if (fan != p0) {
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown ad loaded")))
                            return
                        }
                        // Each success gets a fresh random UUID plus the SSP score and impression
                        // id. It is kept in the field so the click listener can reach it.
                        fiveLargeAd = Ad.FiveLargeAd(fan, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                        continuation.resume(BidResult.Success(ssp, fiveLargeAd as Ad))
                    }

                    override fun onFiveAdLoadError(p0: FiveAdInterface, p1: FiveAdErrorCode) {
                        // The error code goes into the message; the field keeps whatever it held
                        // before.
                        continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five_large error. errorCode: $" + p1)))
                    }
                })
                fan.h(object : FiveAdViewEventListener {
                    override fun onFiveAdClick(p0: FiveAdInterface) {
                        // Only clicks are passed on, to the stored ad's onClick if both are set;
                        // every other view event is ignored.
                        fiveLargeAd?.onClick?.invoke()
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
