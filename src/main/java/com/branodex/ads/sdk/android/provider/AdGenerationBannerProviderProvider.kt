/*
 * Runs one AdGeneration banner bid and reports it as an SspAdProvider.BidResult. The suspending
 * bid wraps the callback version in suspendCoroutine, so the caller resumes with whatever result
 * the ADG listener hands over. The callback version reports impressionId to requestListener, then
 * builds and starts the ADG view inside a block posted to the main looper. A received ad becomes a
 * Success holding an Ad.AdgenerationBannerAd, a failed load becomes a Failure, and later clicks
 * are passed on to that ad's onClick.
 */
package com.branodex.ads.sdk.android.provider

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class AdGenerationBannerProviderProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val hashedUserId: String
) : SspAdProvider() {

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): SspAdProvider.BidResult =
        suspendCoroutine { continuation -> bid(adUnitId, ssp) { continuation.resume(it) } }

    /**
     * Returns at once; the callback runs later on the main thread, from the ADG listener.
     */
    fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
        callback: (SspAdProvider.BidResult) -> Unit
    ) {
        // Captured by the listener so that onClickAd can reach the ad built in onReceiveAd; it
        // stays null until an ad arrives, and a click before that does nothing.
        var adgenerationBannerAd: Ad.AdgenerationBannerAd? = null
        // 広告の読み込み前にリクエスト数を通知する
        requestListener.invoke(impressionId)
        // The ADG object, its listener and start() are all created and called on the main thread,
        // whatever thread called bid.
        Handler(Looper.getMainLooper()).post {
            val adg = ADG(context)
            val adListener = object : ADGListener() {
                override fun onReceiveAd() {
                    // The bid score is ssp.score as given; nothing reported by ADG changes it.
                    val eCPM = ssp.score
                    // The track key is a fresh random UUID, unique for each received ad.
                    val impressionTrackUrl = UUID.randomUUID().toString()
                    adgenerationBannerAd = Ad.AdgenerationBannerAd(
                        adg = adg,
                        ssp = ssp,
                        score = eCPM,
                        sdkBidId = impressionTrackUrl,
                        impressionId = impressionId
                    )
                    // requireNotNull cannot fail here because the variable was assigned on the
                    // line above.
                    callback(SspAdProvider.BidResult.Success(ssp, requireNotNull(adgenerationBannerAd)))
                }

                override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
                    val exception =
                        RuntimeException("onFailedToReceiveAd: received adg_banner error. errorCode: $errorCode")
                    // The error code, which may be null, is only kept as text in the exception
                    // message.
                    callback(SspAdProvider.BidResult.Failure(ssp, exception))
                }

                override fun onClickAd() {
                    super.onClickAd()
                    adgenerationBannerAd?.onClick?.invoke()
                }
            }
            adg.setLocationId(adUnitId)
            // A FREE frame set to 320 by 50 gives the banner a fixed size in the request.
            adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(320, 50))
            adg.setAdListener(adListener)
            adg.addRequestOptionParam("media_user_id", hashedUserId)
            adg.start()
        }
    }
}
