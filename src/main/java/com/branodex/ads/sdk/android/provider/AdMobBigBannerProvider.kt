/*
 * Runs one AdMob inline adaptive banner bid as a suspending call. bid notifies the request
 * listener, moves to the main thread, builds an AdView and suspends until the ad listener reports
 * a load or a failure. A load wraps the view in Ad.GoogleBigBannerAd, keeps it in a field and
 * returns BidResult.Success. A failure returns BidResult.Failure with the error code. Because the
 * ad stays in the field, later open events from that view reach its onClick.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal class AdMobBigBannerProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
) : SspAdProvider() {

    /**
     * Set only in onAdLoaded and read by onAdOpened; each successful bid on this instance replaces
     * the previous ad.
     */
    private var googleBigBannerAd: Ad.GoogleBigBannerAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {

        // Runs before the switch to the main thread, so it executes on the caller's dispatcher.
        requestListener(impressionId)

        return withContext(Dispatchers.Main) {
            // Suspends until one of the two load callbacks below resumes the continuation.
            suspendCoroutine { continuation ->
                val adView = AdView(context)
                adView.adUnitId = adUnitId
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        val exception = RuntimeException(
                            "onAdFailedToLoad google_big_banner: errorCode: ${loadAdError.code}"
                        )
                        continuation.resume(BidResult.Failure(ssp, exception))
                    }

                    override fun onAdLoaded() {
                        googleBigBannerAd = Ad.GoogleBigBannerAd(
                            google = adView,
                            ssp = ssp,
                            score = ssp.score,
                            sdkBidId = UUID.randomUUID().toString(),
                            impressionId = impressionId
                        )
                        continuation.resume(BidResult.Success(ssp, googleBigBannerAd!!))
                    }

                    override fun onAdOpened() {
                        // Opening the ad is reported as a click; before any load the field is null
                        // and nothing is invoked.
                        googleBigBannerAd?.onClick?.invoke()
                    }
                }

                // Full screen width in dp, with a 300:250 aspect ratio for the height
                val displayMetrics = context.resources.displayMetrics
                // Example: 1080 px wide at density 3.0 gives 360 dp, so the requested height is
                // 250 * 360 / 300 = 300 dp; toInt truncates both values.
                val adWidth = displayMetrics.widthPixels / displayMetrics.density
                val adSize =
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth.toInt(), (250 * adWidth / 300).toInt())

                adView.setAdSize(adSize)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        }
    }
}
