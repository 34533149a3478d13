/*
 * Creates Pangle providers for an ad response entry and starts the Pangle SDK when the service is
 * built. createProvider maps the Ssp format to a provider whose callback forwards its result to
 * branodexAdsLogger.sendV3RequestLog with the ssp and requestId. The constructor launches a
 * main-dispatcher coroutine that looks up an app id from mediaId and the debug flag through
 * PangleAppId and, if one is found, calls PAGSdk.init. Success and failure are only logged, and
 * createProvider does not depend on either outcome.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.PangleBigBannerProvider
import com.branodex.ads.sdk.android.provider.PangleLargeProvider
import com.branodex.ads.sdk.android.provider.PangleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class PangleAdsService(
    context: Context,
    isDebugMode: Boolean,
    mediaId: String,
    private val branodexAdsLogger: BranodexAdsLogger
) : CoroutineScope {

    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String
    ): SspAdProvider? {
        return when (ssp.format) {
            // The default and large providers take no Context; only big_banner receives one.
            BranodexAdsResponse.Ssp.Format.default -> PangleProvider { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
            BranodexAdsResponse.Ssp.Format.large -> PangleLargeProvider { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
            // Banner has no Pangle provider, so the caller receives null for this format.
            BranodexAdsResponse.Ssp.Format.banner -> null
            BranodexAdsResponse.Ssp.Format.big_banner -> PangleBigBannerProvider(
                context
            ) { result ->
                branodexAdsLogger.sendV3RequestLog(ssp, requestId, result)
            }
        }
    }

    private data class PangleAppId(private val mediaName: String, private val isDebug: Boolean) {
        fun getAppId(): String? {
            // Only "branodex" has ids, and the debug flag picks between its two. Any other media
            // gets null.
            return when (mediaName) {
                "branodex" -> if (isDebug) "YOUR_PANGLE_DEBUG_APP_ID" else "YOUR_PANGLE_APP_ID"
                else -> null
            }
        }
    }

    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    init {
        launch {
            val id = PangleAppId(mediaId, isDebugMode).getAppId()
            // With a null id, PAGSdk.init is never called, and the only trace is the error log
            // below.
            if (id != null) {
                val config = PAGConfig.Builder()
                    .appId(id)
                    .debugLog(isDebugMode)
                    .setChildDirected(0)
                    .build()
                PAGSdk.init(context, config, object : PAGSdk.PAGInitCallback {
                    // Init failure is logged with its code and reason; nothing is thrown or
                    // retried.
                    override fun fail(code: Int, reason: String) {
                        Log.e(
                            "BranodexAdsService",
                            "Init Pangle SDK Failed code = $code reason: $reason"
                        )
                    }

                    override fun success() {
                        BranodexAdsService.logDebug("BranodexAdsService", "Init Pangle SDK Success")
                    }
                })
            } else {
                Log.e(
                    "BranodexAdsService",
                    "Init Pangle SDK Failed id is empty. media = $mediaId debugMode = ${BranodexAdsService.isDebugMode}"
                )
            }
        }
    }
}
