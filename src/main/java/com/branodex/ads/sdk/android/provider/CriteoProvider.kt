/*
 * Fetches a Criteo banner bid at a fixed width and height and wraps a new banner view as an SSP
 * bid result. bid passes impressionId to requestListener and asks the Criteo singleton for a
 * response on the calling thread. On the main dispatcher it then does one of two things. If the
 * response check passes, it builds the CriteoAd, resumes with Success and attaches a listener that
 * forwards clicks and load errors. Otherwise it resumes with Failure. criteo holds the built ad
 * for the click callback.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoBannerAdListener
import com.criteo.publisher.CriteoBannerView
import com.criteo.publisher.CriteoErrorCode
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CriteoProvider(
    val context: Context,
    private val width: Int,
    private val height: Int,
    private val requestListener: (String) -> Unit
) : SspAdProvider() {

    /**
     * Null until a bid succeeds; the click callback reads it through a null-safe call.
     */
    var criteo: Ad.CriteoAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        return withContext(Dispatchers.Unconfined) {
            requestListener(impressionId)
            suspendCoroutine { continuation ->
                val bannerAdUnit = BannerAdUnit(adUnitId, AdSize(width, height))
                val bidResponse = try {
                    Criteo.getInstance().e(bannerAdUnit)
                } catch (e: IllegalStateException) {
                    // An IllegalStateException ends the bid with Failure at once. The labelled
                    // return skips the main-thread step, so no view is built.
                    continuation.resume(BidResult.Failure(ssp, e))
                    return@suspendCoroutine
                }

                // View creation and every check on bidResponse run on the main dispatcher.
                launch(Dispatchers.Main) {
                    // A false result builds no view and resumes with a generic Failure that
                    // carries no error code.
                    if (bidResponse.b()) {
                        val bannerView = CriteoBannerView(context, bannerAdUnit)
                        criteo = Ad.CriteoAd(
                            bannerView,
                            ssp,
                            ssp.score,
                            UUID.randomUUID().toString(),
                            impressionId
                        )
                        // Success is resumed before the listener is attached and before the view
                        // receives the response.
                        continuation.resume(BidResult.Success(ssp, criteo as Ad))
                        bannerView.setCriteoBannerAdListener(object : CriteoBannerAdListener {

                            override fun onAdReceived(view: View) {}

                            override fun onAdFailedToReceive(criteoErrorCode: CriteoErrorCode) {
                                // The error code's string form goes into the message.
                                val e = RuntimeException("onError: received criteo error code=$criteoErrorCode")
                                continuation.resume(BidResult.Failure(ssp, e))
                            }

                            override fun onAdOpened() {}

                            fun onAdClosed() {}

                            override fun onAdLeftApplication() {}

                            override fun onAdClicked() {
                                // Forwards the click to the stored ad's onClick if both are set.
                                criteo?.onClick?.invoke()
                            }
                        })
                        bannerView.b(bidResponse.a())
                    } else {
                        val e = RuntimeException("onError: received criteo error")
                        continuation.resume(BidResult.Failure(ssp, e))
                    }
                }
            }
        }
    }
}
