/*
 * Adapts the ads SDK to the app's AdRepository. The fetch methods run the SDK's stub requests on
 * Dispatchers.IO and turn any thrown Exception into ApiResult.Failure. The log methods forward
 * impression, click and video events straight to the SDK. The stored context is used only when
 * initializing overlay mediation.
 */
package com.lanretix.pass.launcher.repository.api

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.AutoPlaySettingType
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.repository.AdRepository
import com.lanretix.pass.launcher.result.ApiResult

class AdRepositoryImpl(
    private val context: Context,
) : AdRepository {

    override fun sendVideoStopLog(ad: Ad, playedSeconds: Int?) {
        // Scales played seconds by 1000 for the SDK's position, so 7 becomes 7000; null, 0 or a
        // negative count all become 0.
        val secSinceStartToStop: Int = playedSeconds?.let { seconds ->
            if (seconds > 0) {
                seconds * 1000
            } else {
                0
            }
        } ?: 0

        BranodexAdsService.sendVideoStopLog(
            ad = ad,
            position = secSinceStartToStop,
        )
    }

    override fun sendImpressionLog(adStub: AdStub, isOptOut: Boolean, frameId: String) {
        BranodexAdsService.sendImpLog(adStub, frameId = frameId)
    }

    /**
     * Asks for overlay stubs tied to one article, with mediation always on; the Long article id is
     * sent as a string because the SDK call takes one.
     */
    override suspend fun fetchOverlayAdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String,
        articleId: Long,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>,
    ): ApiResult<List<AdStub>> {
        // withContext moves the SDK request onto the IO dispatcher and returns the try/catch
        // result as this function's value.
        return withContext(Dispatchers.IO) {
            try {
                val adStubs = BranodexAdsService.getV3OverlayAdStub(
                    frameId = frameId,
                    userId = userId,
                    joinDate = joinDate,
                    adId = adId,
                    enableMediation = true,
                    articleId = articleId.toString(),
                    tabFrameId = tabFrameId,
                    isOptOut = isOptOut,
                    acceptVideos = acceptVideos,
                )
                ApiResult.Success(adStubs)
            } catch (e: Exception) {
                // Any Exception from the SDK, of any kind, becomes a Failure that carries no
                // cause, so callers cannot tell failures apart.
                ApiResult.Failure()
            }
        }
    }

    override fun sendClickLog(
        ad: Ad,
        isOptOut: Boolean?,
    ) {
        // Takes the detailed path with both byte counts set to null.
        sendClickLogDetailed(
            ad = ad,
            viewedFileByte = null,
            totalFileByte = null,
            isOptOut = isOptOut,
        )
    }

    fun sendClickLogDetailed(
        ad: Ad,
        viewedFileByte: Int?,
        totalFileByte: Int?,
        isOptOut: Boolean?,
    ) {
        BranodexAdsService.sendClickLog(
            ad = ad,
        )
    }

    /**
     * Uses the AdStub overload of the SDK click log, unlike sendClickLog, which passes an Ad.
     */
    override fun sendAdStubClickLog(adStub: AdStub, isOptOut: Boolean) {
        BranodexAdsService.sendClickLog(adStub)
    }

    override suspend fun fetchV3Ad(
        userId: Long,
        joinDate: String,
        location: Location,
        ssps: List<SspType>,
        adId: String,
        isOptOut: Boolean,
        enableCarousel: Boolean,
        disableTopCarousel: Boolean,
        adVideoAutoPlaySettingType: AdVideoAutoPlaySettingType,
        acceptVideos: Array<AcceptVideo>,
        isFirstItemShouldBranodexAd: Boolean?,
    ): ApiResult<List<AdStub>> {
        return withContext(Dispatchers.IO) {
            try {
                // A when expression over the enum must cover every case, so a new
                // AdVideoAutoPlaySettingType value will not compile until it is mapped here.
                val autoPlaySettingType = when (adVideoAutoPlaySettingType) {
                    AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> AutoPlaySettingType.ALL
                    AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> AutoPlaySettingType.ONLY_WIFI
                    AdVideoAutoPlaySettingType.AUTO_PLAY_OFF -> AutoPlaySettingType.OFF
                }
                // frameId comes from the location, and the SDK cache is never cleared from here.
                // allowTopCarousel is the inverse of disableTopCarousel: disableTopCarousel = true
                // sends allowTopCarousel = false.
                val adStubs = BranodexAdsService.getV3AdStub(
                    frameId = location.frameId,
                    userId = userId,
                    joinDate = joinDate,
                    adId = adId,
                    enableMediation = true,
                    acceptableSsps = ssps,
                    isClearCache = false,
                    isFirstItemShouldBranodexAd = isFirstItemShouldBranodexAd,
                    isOptOut = isOptOut,
                    enableCarousel = enableCarousel,
                    allowTopCarousel = !disableTopCarousel,
                    autoPlaySettingType = autoPlaySettingType,
                    acceptVideos = acceptVideos,
                )
                ApiResult.Success(adStubs)
            } catch (e: Exception) {
                ApiResult.Failure()
            }
        }
    }

    override fun sendAdImpressionLog(ad: Ad, isOptOut: Boolean, frameId: String) {
        BranodexAdsService.sendImpLog(
            ad = ad,
            frameId = frameId,
        )
    }

    override fun initializeOverlayMediation(
        userId: Long,
        siteId: Int,
        ssps: List<SspType>,
    ) {
        // siteId is passed as the mediation pool count; a siteId of 0 or below skips
        // initialization entirely, leaving overlay mediation unset.
        if (siteId > 0) {
            BranodexAdsService.initializeV3OverlayMediation(
                userId = userId,
                poolCount = siteId,
                context = context,
                acceptableArticleSsps = ssps,
            )
        }
    }

    /**
     * Same request and error mapping as fetchOverlayAdStub, but it calls the SDK's
     * no-revenue-share overlay variant.
     */
    override suspend fun fetchNoRevenueShareOverlayAdStub(
        frameId: String,
        userId: Long,
        joinDate: String,
        adId: String,
        articleId: Long,
        tabFrameId: String,
        isOptOut: Boolean,
        acceptVideos: Array<AcceptVideo>,
    ): ApiResult<List<AdStub>> {
        return withContext(Dispatchers.IO) {
            try {
                val adStubs = BranodexAdsService.getV3OverlayAdNoRevenueShareStub(
                    frameId = frameId,
                    userId = userId,
                    joinDate = joinDate,
                    adId = adId,
                    enableMediation = true,
                    articleId = articleId.toString(),
                    tabFrameId = tabFrameId,
                    isOptOut = isOptOut,
                    acceptVideos = acceptVideos,
                )
                ApiResult.Success(adStubs)
            } catch (e: Exception) {
                ApiResult.Failure()
            }
        }
    }

    /**
     * The start, fullscreen and finish video events pass the Ad to the SDK unchanged, with no
     * frame id or position.
     */
    override fun sendVideoStartLog(ad: Ad) {
        BranodexAdsService.sendVideoStartLog(ad)
    }

    override fun sendVideoFullscreenLog(ad: Ad) {
        BranodexAdsService.sendVideoFullscreenLog(ad)
    }

    override fun sendVideoFinishLog(ad: Ad) {
        BranodexAdsService.sendVideoFinishLog(ad)
    }
}
