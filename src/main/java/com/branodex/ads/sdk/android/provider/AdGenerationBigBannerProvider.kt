/*
 * Bids for a banner through the ADG SDK: bid first reports the impression id, then suspends on the
 * main thread until ADG's listener answers. A received ad becomes a Success holding the Ad wrapper
 * and a failure becomes a Failure carrying the error code. The wrapper stays in a field so later
 * clicks reach its onClick.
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
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bids with a 300x250 ADG banner wrapped as Ad.AdgenerationBigBannerAd.
 */
internal class AdGenerationBigBannerProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val hashedUserId: String
) : SspAdProvider() {

    /**
     * Null until the first received ad; each later received ad replaces it.
     */
    private var adgenerationBigBannerAd: Ad.AdgenerationBigBannerAd? = null

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Called before any ADG work, so the listener sees impressionId even for bids that later
        // fail.
        requestListener(impressionId)
        // The ADG view is created and started on the main thread.
        return withContext(Dispatchers.Main) {
            // If ADG calls neither onReceiveAd nor onFailedToReceiveAd, the bid stays suspended.
            suspendCoroutine { continuation ->
                val adg = ADG(context)
                adg.setLocationId(adUnitId)
                adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(300, 250))
                adg.setAdListener(object : ADGListener() {
                    override fun onReceiveAd() {
                        adgenerationBigBannerAd = Ad.AdgenerationBigBannerAd(adg, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                        continuation.resume(BidResult.Success(ssp, adgenerationBigBannerAd as Ad))
                    }

                    override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
                        val e = RuntimeException("onFailedToReceiveAd: received adg_big_banner error. errorCode: $errorCode")
                        continuation.resume(BidResult.Failure(ssp, e))
                    }

                    // Until an ad is received the field is null and a click does nothing.
                    override fun onClickAd() {
                        adgenerationBigBannerAd?.onClick?.invoke()
                    }
                })
                // Set before start(), so the hashed user id goes out with the ad request.
                adg.addRequestOptionParam("media_user_id", hashedUserId)
                adg.start()
            }
        }
    }
}
