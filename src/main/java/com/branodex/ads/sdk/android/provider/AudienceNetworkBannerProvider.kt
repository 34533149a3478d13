/*
 * Loads one 50 dp Audience Network banner from a prefetched RTB bid and reports the outcome
 * through the bid callback. bid notifies requestListener on the calling thread. It then posts the
 * view creation and load to the main looper, so the callback arrives later on the main thread. A
 * listener turns SDK load and error events into Success or Failure results and routes clicks to
 * the wrapper it built.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.Rtb
import com.branodex.ads.sdk.android.SspAdProvider
import java.util.UUID

internal class AudienceNetworkBannerProvider constructor(
    private val context: Context,
    private val rtbResponse: Rtb.RtbResponse,
    private val requestListener: (BranodexAdsResponse.Ssp) -> Unit
) : SspAdProvider {
    override fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
        callback: (SspAdProvider.BidResult) -> Unit
    ) {
        requestListener(ssp)
        // The listener below captures this. It stays null until onAdLoaded, so the safe calls drop
        // a click that arrives before a successful load.
        var facebookBannerAd: Ad.FacebookBannerAd? = null
        Handler(Looper.getMainLooper()).post {
            val adView = AdView(
                context,
                adUnitId,
                AdSize.BANNER_HEIGHT_50
            )
            val adListener = object : AdListener {
                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    facebookBannerAd = Ad.FacebookBannerAd(
                        adView,
                        rtbResponse,
                        ssp,
                        rtbResponse.jpyPrice,
                        UUID.randomUUID().toString(),
                        UUID.randomUUID().toString()
                    )
                    callback(SspAdProvider.BidResult.Success(ssp, facebookBannerAd!!))
                }

                override fun onError(ad: com.facebook.ads.Ad?, e: AdError?) {
                    val error = RuntimeException("onError: received fan_banner error. errorCode: ${e?.errorCode}, message: ${e?.errorMessage}")
                    callback(SspAdProvider.BidResult.Failure(ssp, error))
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {
                    facebookBannerAd?.onClick?.invoke()
                }

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {
                }
            }
            // The bid payload is the adm of the first bid in the first seatbid. first() throws
            // NoSuchElementException if either list is empty, and that happens inside the posted
            // runnable on the main thread.
            val adConfig = adView.buildLoadAdConfig()
                .withBid(rtbResponse.bidResponse.seatbid.first().bid.first().adm)
                .withAdListener(adListener)
                .build()
            adView.loadAd(adConfig)
        }
    }
}
