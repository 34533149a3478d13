/*
 * Runs one AdMob native ad bid as a suspending call. bid notifies the request listener and builds
 * an AdLoader whose native-ad callback and ad listener resume a suspended continuation with
 * BidResult.Success or BidResult.Failure. It then issues the load on the main thread. The loaded
 * ad is kept in a field so later clicks reach its onClick, and iMarkPlacement picks the AdChoices
 * corner.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class AdMobLargeProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
    private val iMarkPlacement: BranodexAdsService.IMarkPlacement,
) : SspAdProvider() {

    /**
     * Assigned in the forNativeAd callback and read by onAdClicked; each successful bid on this
     * instance overwrites it.
     */
    private var googleLargeAd: Ad.GoogleLargeAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {

        // Unconfined keeps the listener call and the loader setup on the caller's thread, and this
        // scope also owns the launch below, so the block waits for that child too.
        return withContext(Dispatchers.Unconfined) {
            requestListener(impressionId)
            suspendCoroutine { continuation ->
                val adLoader = AdLoader.Builder(context, adUnitId)
                    .forNativeAd { nativeAd ->
                        googleLargeAd = Ad.GoogleLargeAd(
                            google = nativeAd,
                            ssp = ssp,
                            score = ssp.score,
                            sdkBidId = UUID.randomUUID().toString(),
                            impressionId = impressionId
                        )

                        // Returns the object just stored, so the result and the field hold the
                        // same ad.
                        continuation.resume(BidResult.Success(ssp, googleLargeAd!!))
                    }
                    .withAdListener(object : AdListener() {

                        override fun onAdClicked() {
                            // A click before any native ad has loaded invokes nothing.
                            googleLargeAd?.onClick?.invoke()
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            val exception =
                                RuntimeException("onAdFailedToLoad google_large: errorCode: ${error.code}")
                            // Only the numeric error code goes into the message; the LoadAdError
                            // itself is not passed on.
                            continuation.resume(BidResult.Failure(ssp, exception))
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setReturnUrlsForImageAssets(false)
                            .setRequestMultipleImages(false)
                            .apply {
                                // Only the two top corners are mapped; any other placement leaves
                                // the SDK's default AdChoices position.
                                when (iMarkPlacement) {
                                    BranodexAdsService.IMarkPlacement.LEFT_TOP -> {
                                        this.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                                    }
                                    BranodexAdsService.IMarkPlacement.RIGHT_TOP -> {
                                        this.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    }
                                    else -> {}
                                }
                            }
                            .build()
                    )
                    .build()

                // The ad request itself is issued on the main thread
                launch(Dispatchers.Main) {
                    // Posted to the main thread because the loader was built on whatever thread
                    // Unconfined left the code on.
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }
}
