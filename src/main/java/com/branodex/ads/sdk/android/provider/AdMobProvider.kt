/*
 * Requests one native ad from Google Mobile Ads for an SSP bid and turns the loader's callbacks
 * into a suspending BidResult. bid passes impressionId to requestListener, then builds an
 * AdLoader: the native-ad callback stores the wrapped ad in googleAd and resumes with Success, and
 * the load-failure callback resumes with Failure. The load itself is started on the main
 * dispatcher. googleAd is shared with the click callback, which forwards clicks to the stored ad's
 * onClick.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdMobProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val iMarkPlacement: BranodexAdsService.IMarkPlacement,
) : SspAdProvider() {

    /**
     * Null until a native ad arrives, so a click before that invokes nothing.
     */
    var googleAd: Ad.GoogleAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Unconfined runs requestListener and the loader setup on the caller's thread, and the
        // coroutine continues on whichever thread delivers the loader callback.
        return withContext(Dispatchers.Unconfined) {
            requestListener(impressionId)
            // bid returns only once one of the loader callbacks resumes this continuation.
            suspendCoroutine { continuation ->
                val adLoader =
                    AdLoader.Builder(context, adUnitId)
                        .forNativeAd { nativeAd ->
                            googleAd =
                                Ad.GoogleAd(
                                    nativeAd,
                                    ssp,
                                    ssp.score,
                                    UUID.randomUUID().toString(),
                                    impressionId
                                )
                            continuation.resume(BidResult.Success(ssp, googleAd as Ad))
                        }
                        .withAdListener(object : AdListener() {
                            override fun onAdClicked() {
                                googleAd?.onClick?.invoke()
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                // Only the numeric error code is kept in the exception message.
                                val e = RuntimeException("onAdFailedToLoad: errorCode: ${error.code}")
                                continuation.resume(BidResult.Failure(ssp, e))
                            }
                        })
                        .withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .withPlacement(iMarkPlacement)
                                .setReturnUrlsForImageAssets(false)
                                .setRequestMultipleImages(false)
                                .build()
                        )
                        .build()
                // Ads are loaded on the main thread
                launch(Dispatchers.Main) {
                    // A default request with no extra targeting.
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    /**
     * Sets the AdChoices corner for the two top placements. Any other placement leaves the
     * builder's default corner unchanged. It returns the same builder so the call chains inside
     * the options builder.
     */
    private fun NativeAdOptions.Builder.withPlacement(
        iMarkPlacement: BranodexAdsService.IMarkPlacement
    ): NativeAdOptions.Builder {
        when (iMarkPlacement) {
            BranodexAdsService.IMarkPlacement.LEFT_TOP ->
                this.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            BranodexAdsService.IMarkPlacement.RIGHT_TOP ->
                this.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            else -> {}
        }
        return this
    }
}
