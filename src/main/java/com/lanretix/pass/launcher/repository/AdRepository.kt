/*
 * Contract for loading ads and logging ad events. Only the three fetch functions suspend, and each
 * returns ApiResult with a list of AdStub. Every log function and initializeOverlayMediation is a
 * plain function returning Unit, so callers get no result or error back from them.
 */
package com.lanretix.pass.launcher.repository

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.SspType
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.result.ApiResult

interface AdRepository {
    /**
     * playedSeconds may be null.
     */
    fun sendVideoStopLog(ad: Ad, playedSeconds: Int?)

    fun sendImpressionLog(adStub: AdStub, isOptOut: Boolean, frameId: String)

    /**
     * Takes the same parameters, in the same order, as fetchNoRevenueShareOverlayAdStub.
     */
    suspend fun fetchOverlayAdStub(frameId: String, userId: Long, joinDate: String, adId: String, articleId: Long, tabFrameId: String, isOptOut: Boolean, acceptVideos: Array<AcceptVideo>,): ApiResult<List<AdStub>>

    /**
     * Unlike the other log functions that take isOptOut, this one accepts null for it.
     */
    fun sendClickLog(ad: Ad, isOptOut: Boolean?,)

    fun sendAdStubClickLog(adStub: AdStub, isOptOut: Boolean)

    /**
     * isFirstItemShouldBranodexAd is the only nullable parameter; every other argument must be
     * supplied.
     */
    suspend fun fetchV3Ad(userId: Long, joinDate: String, location: Location, ssps: List<SspType>, adId: String, isOptOut: Boolean, enableCarousel: Boolean, disableTopCarousel: Boolean, adVideoAutoPlaySettingType: AdVideoAutoPlaySettingType, acceptVideos: Array<AcceptVideo>, isFirstItemShouldBranodexAd: Boolean?,): ApiResult<List<AdStub>>

    fun sendAdImpressionLog(ad: Ad, isOptOut: Boolean, frameId: String)

    fun initializeOverlayMediation(userId: Long, siteId: Int, ssps: List<SspType>,)

    suspend fun fetchNoRevenueShareOverlayAdStub(frameId: String, userId: Long, joinDate: String, adId: String, articleId: Long, tabFrameId: String, isOptOut: Boolean, acceptVideos: Array<AcceptVideo>,): ApiResult<List<AdStub>>

    fun sendVideoStartLog(ad: Ad)

    fun sendVideoFullscreenLog(ad: Ad)

    fun sendVideoFinishLog(ad: Ad)
}
