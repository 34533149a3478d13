/*
 * Creates AdMob providers for an ad response entry, one class per format. Each provider gets a
 * callback that sends its result to branodexAdsLogger.sendV3RequestLog, tagged with the ssp and
 * requestId captured at creation. Unlike the Five and Pangle services, this class starts no SDK
 * and has no coroutine scope, so a provider can be built as soon as the service exists.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.AdMobBannerProvider
import com.branodex.ads.sdk.android.provider.AdMobBigBannerProvider
import com.branodex.ads.sdk.android.provider.AdMobLargeProvider
import com.branodex.ads.sdk.android.provider.AdMobProvider

class GoogleAdsService(private val branodexAdsLogger: BranodexAdsLogger) {

    /**
     * Returns a non-null provider for every format, so callers need no null check, unlike
     * PangleAdsService.createProvider.
     */
    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        iMarkPlacement: BranodexAdsService.IMarkPlacement
    ): SspAdProvider {
        // Only default and large receive iMarkPlacement. The banner and big_banner providers are
        // built from context and the callback alone, so the placement argument has no effect for
        // those formats.
        return when (ssp.format) {
            BranodexAdsResponse.Ssp.Format.default -> AdMobProvider(
                context,
                { sspResponse ->
                    branodexAdsLogger.sendV3RequestLog(
                        ssp,
                        requestId,
                        sspResponse
                    )
                },
                iMarkPlacement
            )
            BranodexAdsResponse.Ssp.Format.large -> AdMobLargeProvider(
                context,
                { sspResponse ->
                    branodexAdsLogger.sendV3RequestLog(
                        ssp,
                        requestId,
                        sspResponse
                    )
                },
                iMarkPlacement
            )
            BranodexAdsResponse.Ssp.Format.banner -> {
                AdMobBannerProvider(context) { sspResponse ->
                    branodexAdsLogger.sendV3RequestLog(
                        ssp,
                        requestId,
                        sspResponse
                    )
                }
            }
            BranodexAdsResponse.Ssp.Format.big_banner -> AdMobBigBannerProvider(context) { sspResponse ->
                branodexAdsLogger.sendV3RequestLog(
                    ssp,
                    requestId,
                    sspResponse
                )
            }
        }
    }
}
