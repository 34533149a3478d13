/*
 * Builds Five ad providers for each response format and starts the Five SDK from the constructor.
 * createProvider picks one of four provider classes by the Ssp format and gives each a callback
 * that forwards its result to branodexAdsLogger.sendV3RequestLog with the same ssp and requestId.
 * The constructor launches a main-dispatcher coroutine that resolves the Five app id from mediaId
 * through FiveAppId and passes a FiveAdConfig to FiveAd.a. createProvider does not wait for that
 * coroutine.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.FiveBannerProvider
import com.branodex.ads.sdk.android.provider.FiveBigBannerProvider
import com.branodex.ads.sdk.android.provider.FiveLargeProvider
import com.branodex.ads.sdk.android.provider.FiveProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class FiveAdsService(
    context: Context,
    mediaId: String,
    isDebugMode: Boolean,
    private val branodexAdsLogger: BranodexAdsLogger
) : CoroutineScope {

    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String
    ): SspAdProvider {
        // The when has no else branch, so it must cover every Format value, and each branch
        // returns a non-null provider.
        return when (ssp.format) {
            BranodexAdsResponse.Ssp.Format.default -> FiveProvider(context) { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
            BranodexAdsResponse.Ssp.Format.large -> FiveLargeProvider(context) { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
            BranodexAdsResponse.Ssp.Format.banner -> FiveBannerProvider(context) { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
            BranodexAdsResponse.Ssp.Format.big_banner -> FiveBigBannerProvider(context) { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
        }
    }


    private enum class FiveAppId(val appId: String) {
        branodex("YOUR_FIVE_APP_ID_BRANODEX"),
        newspass("YOUR_FIVE_APP_ID_NEWSPASS"),
        servicetoday("YOUR_FIVE_APP_ID_SERVICETODAY");

        companion object {
            fun getAppId(mediaId: String): String? {
                values().forEach {
                    // This matches the constant name exactly and is case-sensitive: "branodex" finds
                    // an id, "Branodex" returns null.
                    if (it.toString() == mediaId) return it.appId
                }
                // No constant matched, which makes init throw below.
                return null
            }
        }
    }

    /**
     * Dispatchers.Main dispatches the init coroutine rather than running it inline, so SDK setup
     * happens on the main thread after the constructor has returned.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    init {
        launch {
            // When FiveAd.b() returns true, the id lookup, the throw and FiveAd.a are all skipped.
            if (FiveAd.b()) return@launch
            val fiveAppId = FiveAppId.getAppId(mediaId)
            if (fiveAppId == null || fiveAppId.isNullOrBlank()) {
                // This throws inside the launched coroutine, not in the constructor, so code
                // creating FiveAdsService never receives it directly.
                throw IllegalArgumentException("initializeFive Failed: Fan AppId is Not Found")
            }
            val config = FiveAdConfig(fiveAppId).apply {
                c = isDebugMode
            }
            FiveAd.a(context, config)
        }
    }
}
