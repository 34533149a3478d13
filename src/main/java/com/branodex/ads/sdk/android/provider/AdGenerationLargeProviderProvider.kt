/*
 * Runs one AdGeneration native large-format bid and reports it as an SspAdProvider.BidResult. The
 * suspending bid wraps the callback version in suspendCoroutine, so the caller resumes with the
 * first result the listener sends. The callback version reports impressionId to requestListener,
 * then on the main looper builds an ADG, sets its listener and options in apply, and starts it.
 * Only an ADGNativeAd delivered to onReceiveAd(ad) becomes a Success holding an
 * Ad.AdgenerationLargeAd. Any other object, or a failed load, becomes a Failure, and clicks are
 * passed on to the built ad's onClick.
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
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class AdGenerationLargeProviderProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val hashedUserId: String
) : SspAdProvider() {

    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): SspAdProvider.BidResult =
        suspendCoroutine { continuation -> bid(adUnitId, ssp) { continuation.resume(it) } }

    /**
     * Returns at once; the result arrives later through callback, on the main thread.
     */
    fun bid(
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
        callback: (SspAdProvider.BidResult) -> Unit
    ) {
        // Shared with onClickAd; it stays null until a native ad is received, so earlier clicks
        // are dropped.
        var adgenerationLargeAd: Ad.AdgenerationLargeAd? = null
        // 広告の読み込み前にリクエスト数を通知する
        requestListener.invoke(impressionId)
        // Building, configuring and starting the ADG all happen inside this main-thread block.
        Handler(Looper.getMainLooper()).post {
            val adg = ADG(context).apply {
                setLocationId(adUnitId)
                setAdListener(object : ADGListener() {

                    override fun onReceiveAd(ad: Any?) {
                        // Success needs the received object to be an ADGNativeAd, and that object,
                        // not the ADG view, is stored as the ad's adg.
                        if (ad is ADGNativeAd) {
                            val eCPM = ssp.score
                            // The track key is a fresh random UUID, unique for each received ad.
                            val impressionTrackUrl = UUID.randomUUID().toString()
                            adgenerationLargeAd = Ad.AdgenerationLargeAd(
                                adg = ad,
                                ssp = ssp,
                                score = eCPM,
                                sdkBidId = impressionTrackUrl,
                                impressionId = impressionId
                            )
                            callback(SspAdProvider.BidResult.Success(ssp, requireNotNull(adgenerationLargeAd)))
                        } else {
                            // Covers a null ad as well as any other type; the object's text form
                            // goes into the message.
                            val exception =
                                RuntimeException("onReceiveAd: received null or unknown ad type. ad: $ad")
                            callback(SspAdProvider.BidResult.Failure(ssp, exception))
                        }
                    }

                    override fun onReceiveAd() {
                    }

                    // Load failures skip onReceiveAd entirely and resolve the bid as a Failure
                    // carrying the error code text.
                    override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
                        val exception =
                            RuntimeException("onFailedToReceiveAd: received adg_large error. errorCode: $errorCode")
                        callback(SspAdProvider.BidResult.Failure(ssp, exception))
                    }

                    override fun onClickAd() {
                        super.onClickAd()
                        adgenerationLargeAd?.onClick?.invoke()
                    }
                })
                // hashedUserId is sent as the media_user_id request option on every bid.
                addRequestOptionParam("media_user_id", hashedUserId)
                enableRetryingOnFailedMediation()
                setAdFrameSize(ADG.AdFrameSize.SP)
                setReloadWithVisibilityChanged(false)
                // Parts responses are switched on so that the ad reaches the one-argument
                // onReceiveAd checked above.
                setUsePartsResponse(true)
                setFillerRetry(false)
            }.start()
        }
    }
}
