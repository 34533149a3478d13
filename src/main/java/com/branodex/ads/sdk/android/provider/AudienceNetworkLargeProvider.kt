/*
 * Fetches one Audience Network native ad for a large placement using the adm from a prefetched RTB
 * response, and returns a wrapped ad or an error through the bid callback. bid tells
 * requestListener about the SSP at once, then builds and loads the NativeAd on the main looper, so
 * results come later on the main thread. The listener stores the wrapper in a local it shares with
 * its click handler, which forwards clicks only after a successful load.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.Rtb
import com.branodex.ads.sdk.android.SspAdProvider
import java.util.UUID

internal class AudienceNetworkLargeProvider(
    private val context: Context,
    private val rtbResponse: Rtb.RtbResponse,
    private val requestListener: (BranodexAdsResponse.Ssp) -> Unit
) : SspAdProvider {
    override fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp, callback: (SspAdProvider.BidResult) -> Unit) {
        requestListener(ssp)
        var facebookLargeAd: Ad.FacebookLargeAd? = null
        Handler(Looper.getMainLooper()).post {
            val nativeAd = NativeAd(context, adUnitId)
            val nativeAdListener = object : NativeAdListener {
                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    // The load event is accepted only if it is for this exact NativeAd instance. A
                    // null or different ad is reported as Failure instead of being wrapped.
                    if (ad != null && nativeAd == ad) {
                        // The price comes from rtbResponse.jpyPrice. The two trailing values are
                        // fresh random UUID strings generated on each load.
                        facebookLargeAd = Ad.FacebookLargeAd(
                            nativeAd,
                            rtbResponse,
                            ssp,
                            rtbResponse.jpyPrice,
                            UUID.randomUUID().toString(),
                            UUID.randomUUID().toString()
                        )
                        callback(SspAdProvider.BidResult.Success(ssp, facebookLargeAd!!))
                    } else {
                        val error = RuntimeException("onAdLoaded: unknown fan_large ad loaded")
                        callback(SspAdProvider.BidResult.Failure(ssp, error))
                    }
                }

                override fun onError(ad: com.facebook.ads.Ad?, e: AdError?) {
                    // A null AdError still yields a Failure, with both fields rendered as null in
                    // the message.
                    val error = RuntimeException("onError: received fan_large error. errorCode: ${e?.errorCode}, message: ${e?.errorMessage}")
                    callback(SspAdProvider.BidResult.Failure(ssp, error))
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {
                    facebookLargeAd?.onClick?.invoke()
                }

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {
                }

                override fun onMediaDownloaded(ad: com.facebook.ads.Ad?) {
                }
            }
            val adConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withBid(rtbResponse.bidResponse.seatbid.first().bid.first().adm)
                .build()
            nativeAd.loadAd(adConfig)
        }
    }
}
