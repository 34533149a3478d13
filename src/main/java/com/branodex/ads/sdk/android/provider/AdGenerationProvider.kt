/*
 * Bids for an ADG native ad: after reporting the impression id, bid suspends on the main thread
 * while an ADG instance is configured and started, and the listener's answer resumes it. The
 * one-argument onReceiveAd ends the bid, onFailedToReceiveAd gives a Failure with the error code,
 * and the no-argument onReceiveAd does nothing. The wrapped ad stays in a field so clicks can
 * reach its onClick.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bids with an ADG native ad for the default format. It succeeds only when an ADGNativeAd is
 * delivered.
 */
internal class AdGenerationProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val hashedUserId: String
) : SspAdProvider() {

    /**
     * Null until a native ad arrives; each later one replaces it, and onClickAd reads whichever is
     * current.
     */
    private var adgenerationAd: Ad.AdgenerationAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Runs before suspending, so the impression id is reported even when no ad comes back.
        requestListener(impressionId)
        // The ADG instance is built, configured and started on the main thread.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val adg = ADG(context)
                adg.setLocationId(adUnitId)
                adg.setAdListener(object : ADGListener() {
                    override fun onReceiveAd(ad: Any?) {
                        // A null ad fails this check as well, so it ends as a Failure whose
                        // message prints the ad as null.
                        if (ad is ADGNativeAd) {
                            adgenerationAd = Ad.AdgenerationAd(ad, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                            continuation.resume(BidResult.Success(ssp, adgenerationAd as Ad))
                        } else {
                            val e = RuntimeException("onReceiveAd: received null or unknown ad type. ad: $ad")
                            continuation.resume(BidResult.Failure(ssp, e))
                        }
                    }

                    // Left empty, so only the one-argument callback can end the bid with a
                    // Success.
                    override fun onReceiveAd() {
                    }

                    override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
                        val e = RuntimeException("onFailedToReceiveAd: received adg error. errorCode: $errorCode")
                        continuation.resume(BidResult.Failure(ssp, e))
                    }

                    override fun onClickAd() {
                        adgenerationAd?.onClick?.invoke()
                    }
                })
                // Every option from here on is set before start(), the call that begins loading.
                adg.addRequestOptionParam("media_user_id", hashedUserId)
                adg.enableRetryingOnFailedMediation()
                adg.setAdFrameSize(ADG.AdFrameSize.SP)
                adg.setReloadWithVisibilityChanged(false)
                adg.setUsePartsResponse(true)
                adg.setFillerRetry(false)
                adg.start()
            }
        }
    }
}
