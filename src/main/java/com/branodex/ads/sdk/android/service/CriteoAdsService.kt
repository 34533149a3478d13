/*
 * Initializes the Criteo SDK and creates Criteo providers at one fixed ad size. Construction fixes
 * the width and height in dp, then launches on the main dispatcher. That coroutine fetches the SSP
 * config on a background dispatcher, caching it when the fetch succeeds and falling back to the
 * cached copy when it fails. It then parses the config leniently and initializes Criteo with one
 * banner unit per configured id. createProvider does not wait for this initialization and only
 * passes the size and a logging callback.
 */
package com.branodex.ads.sdk.android.service

import android.app.Application
import android.content.Context
import android.util.Log
import com.branodex.ads.sdk.android.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.branodex.ads.sdk.android.Cache
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspConfig
import com.branodex.ads.sdk.android.provider.CriteoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CriteoAdsService(
    context: Context,
    application: Application,
    // criteoのAdUntiSizeのwidth,height はdp指定 地下ではDPで算出(またはお任せ)
    screenWidth: Int?,
    criteoHeight: Int?,
    branodexAdsProvider: BranodexAdsProvider,
    private val branodexAdsLogger: BranodexAdsLogger,
) : CoroutineScope {
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    private val width: Int
    private val height: Int

    init {
        width =
            screenWidth
                ?: context.resources.displayMetrics.let {
                    (it.widthPixels / it.density).toInt()
                }

        // The fallback height of 102 is used only when no height is passed in.
        height = criteoHeight ?: DEFAULT_HEIGHT

        launch {
            val sspConfig =
                withContext(Dispatchers.Default) {
                    val configJson =
                        branodexAdsProvider
                            .runCatching {
                                getSspConfig()
                            }.onSuccess {
                                Cache.CacheName.sspConfig.setString(context, it)
                            }.getOrDefault(Cache.CacheName.sspConfig.getString(context))

                    val json =
                        Json {
                            ignoreUnknownKeys = true
                            isLenient = true
                            useArrayPolymorphism = true
                            explicitNulls = true
                        }
                    // A malformed config becomes null instead of an exception, so Criteo setup
                    // still runs with no ad units.
                    runCatching {
                        json.decodeFromString<SspConfig>(configJson)
                    }.getOrNull()
                }

            // Any exception from building ad units or initializing Criteo is logged, with the
            // exception class name as the tag, and then dropped.
            runCatching {
                val adUnits =
                    sspConfig
                        ?.criteo
                        ?.adUnitIds
                        ?.map {
                            // Every ad unit shares the single width and height computed in init.
                            BannerAdUnit(it, AdSize(width, height))
                        }
                com.criteo.publisher.Criteo.Builder(application, PUBLISHER_ID).adUnits(adUnits).init()
            }.onFailure {
                Log.e(it.javaClass.name, "msg=${it.message}")
            }
        }
    }

    /**
     * Each provider uses the size fixed in init and logs its events under this SSP entry and
     * request id.
     */
    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
    ) = CriteoProvider(context, width, height) {
        branodexAdsLogger.sendV3RequestLog(ssp, requestId, it)
    }

    companion object {
        private const val DEFAULT_HEIGHT = 102
        private const val PUBLISHER_ID = "YOUR_CRITEO_PUBLISHER_ID"
    }
}
