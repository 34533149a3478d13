/*
 * Bids for an AdMob banner: after reporting the impression id, bid builds an AdView on the main
 * thread and suspends until its AdListener answers. onAdLoaded wraps the view, the score and a new
 * random bid id into the Ad and resumes with Success, onAdFailedToLoad resumes with Failure, and
 * onAdOpened forwards to the stored ad's onClick.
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

/**
 * Bids for one 320x50 AdMob banner wrapped as Ad.GoogleBannerAd.
 */
internal class AdMobBannerProvider(
    private val context: Context,
    private val requestListener: (String) -> Unit,
) : SspAdProvider() {

    private var googleBannerAd: Ad.GoogleBannerAd? = null

    /**
     * Suppresses lint's permission warning on AdView.loadAd, which is annotated as needing the
     * internet permission.
     */
    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        requestListener(impressionId)

        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val adView = AdView(context)
                adView.adUnitId = adUnitId
                adView.adListener = object : AdListener() {
                    // The load error's code goes into the message, so the Failure carries it.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val exception = RuntimeException(
                            "onAdFailedToLoad google_banner: errorCode: ${loadAdError.code}"
                        )
                        continuation.resume(BidResult.Failure(ssp, exception))
                    }

                    override fun onAdLoaded() {
                        googleBannerAd = Ad.GoogleBannerAd(
                            google = adView,
                            ssp = ssp,
                            score = ssp.score,
                            sdkBidId = UUID.randomUUID().toString(),
                            impressionId = impressionId
                        )
                        // The !! is needed because a var property cannot be smart cast; it was
                        // assigned just above, so it is non-null here.
                        continuation.resume(BidResult.Success(ssp, googleBannerAd!!))
                    }

                    override fun onAdOpened() {
                        googleBannerAd?.onClick?.invoke()
                    }
                }
                // Size and unit id are both set before loadAd, which AdMob requires before a load.
                adView.setAdSize(AdSize.BANNER)
                adView.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
