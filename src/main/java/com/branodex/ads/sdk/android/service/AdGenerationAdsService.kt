/*
 * Builds the ad provider for one SSP entry according to its format, giving each provider the
 * context, a hashed user id and a callback that forwards the provider's events to the request
 * logger together with the SSP entry and request id. The hashed id is computed on the first call
 * and then stored in this instance, so later calls reuse it.
 */
package com.branodex.ads.sdk.android.service

import android.content.Context
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.provider.AdGenerationBannerProviderProvider
import com.branodex.ads.sdk.android.provider.AdGenerationBigBannerProvider
import com.branodex.ads.sdk.android.provider.AdGenerationLargeProviderProvider
import com.branodex.ads.sdk.android.provider.AdGenerationProvider
import java.security.MessageDigest

class AdGenerationAdsService(private val branodexAdsLogger: BranodexAdsLogger) {
    private var shaUserId: String? = null

    /**
     * Returns the stored hash if there is one; otherwise it hashes the decimal string of userId
     * and stores the result.
     */
    private fun getShaUserId(userId: Long): String {
        return shaUserId ?: sha256(userId.toString()).also { shaUserId = it }
    }

    private fun sha256(str: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val bytes = md.digest(str.toByteArray())
        // Each of the 32 digest bytes becomes two lowercase hex digits, so the result is always 64
        // characters long; for example, byte -1 becomes "ff".
        return bytes.joinToString("") { "%02x".format(it) }
    }


    /**
     * The format alone picks the provider class, and all four branches receive the same arguments.
     */
    fun createProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        userId: Long
    ): SspAdProvider =
        when (ssp.format) {
            BranodexAdsResponse.Ssp.Format.large ->
                AdGenerationLargeProviderProvider(
                    context,
                    { branodexAdsLogger.sendV3RequestLog(ssp, requestId, it) },
                    getShaUserId(userId)
                )

            BranodexAdsResponse.Ssp.Format.banner ->
                AdGenerationBannerProviderProvider(
                    context,
                    { branodexAdsLogger.sendV3RequestLog(ssp, requestId, it) },
                    getShaUserId(userId)
                )

            BranodexAdsResponse.Ssp.Format.default ->
                AdGenerationProvider(
                    context,
                    { branodexAdsLogger.sendV3RequestLog(ssp, requestId, it) },
                    getShaUserId(userId)
                )

            BranodexAdsResponse.Ssp.Format.big_banner ->
                AdGenerationBigBannerProvider(
                    context,
                    { branodexAdsLogger.sendV3RequestLog(ssp, requestId, it) },
                    getShaUserId(userId)
                )
        }
}
