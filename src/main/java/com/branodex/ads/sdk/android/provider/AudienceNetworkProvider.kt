/*
 * Requests one Audience Network native banner ad from the bid payload of a prefetched RTB response
 * and reports it to the caller as an SSP bid result. The caller's requestListener runs first, on
 * the calling thread. The NativeBannerAd is created and loaded in a runnable posted to the main
 * looper, so load outcomes reach the callback asynchronously on the main thread. facebookAd links
 * the load handler, which sets it, to the click handler, which reads it.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.AdError
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeAdListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.Rtb
import com.branodex.ads.sdk.android.SspAdProvider
import java.util.UUID

internal class AudienceNetworkProvider constructor(
    private val context: Context,
    private val rtbResponse: Rtb.RtbResponse,
    private val requestListener: (BranodexAdsResponse.Ssp) -> Unit
) : SspAdProvider {

    override fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp, callback: (SspAdProvider.BidResult) -> Unit) {
        requestListener(ssp)
        var facebookAd: Ad.FacebookAd? = null
        Handler(Looper.getMainLooper()).post {
            val nativeAd = NativeBannerAd(context, adUnitId)
            val nativeAdListener = object : NativeAdListener {
                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    // The identity check skips wrapping for events that concern another ad object.
                    // Such events still produce a callback, as a Failure with an unknown ad
                    // message.
                    if (ad != null && nativeAd == ad) {
                        facebookAd = Ad.FacebookAd(
                            nativeAd,
                            rtbResponse,
                            ssp,
                            rtbResponse.jpyPrice,
                            UUID.randomUUID().toString(),
                            UUID.randomUUID().toString()
                        )
                        callback(
                            SspAdProvider.BidResult.Success(
                                ssp,
                                facebookAd!!
                            )
                        )
                    } else {
                        val error = RuntimeException("onAdLoaded: unknown ad loaded")
                        callback(SspAdProvider.BidResult.Failure(ssp, error))
                    }
                }

                override fun onError(ad: com.facebook.ads.Ad?, e: AdError?) {
                    val error = RuntimeException("onError: received fan error. errorCode: \$${e?.errorCode}, message: ${e?.errorMessage}")
                    callback(SspAdProvider.BidResult.Failure(ssp, error))
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {
                    facebookAd?.onClick?.invoke()
                }

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {
                }

                override fun onMediaDownloaded(ad: com.facebook.ads.Ad?) {
                }
            }
            // The listener and bid travel together in the config passed to loadAd. The adm comes
            // from the first bid of the first seatbid, and first() throws NoSuchElementException
            // when either list is empty.
            val adConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withBid(rtbResponse.bidResponse.seatbid.first().bid.first().adm)
                .build()
            nativeAd.loadAd(adConfig)
        }
    }
}
