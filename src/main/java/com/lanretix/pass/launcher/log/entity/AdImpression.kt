/*
 * Builds the impression log record for an ad the launcher has shown, turning an SDK Ad from any
 * supported network into one flat AdImpression filed under the AdImpression2 log action. Callers
 * use one of three companion factories: fromAd for in-feed ads with a raw location string,
 * fromCarousel for carousel ads, and fromBanner for overlay banners, the last two reading
 * logLocation from a Location. Each factory branches on the concrete Ad subtype, fills only the
 * fields that network exposes and leaves the rest null. Moshi's generated adapter then writes them
 * under the snake_case names in the @Json annotations, with image size, search type and autoplay
 * setting logged by their logName.
 */
package com.lanretix.pass.launcher.log.entity

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.getBidId2
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.extension.hasVideo
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 広告のインプレッションログ
 */
@JsonClass(generateAdapter = true)
data class AdImpression(
    val location: String,
    val placement: Int? = null,
    @Json(name = "ad_type") val adType: String,
    @Json(name = "ad_image_size") val adImageSize: String,
    @Json(name = "link_type") val linkType: String? = null,
    @Json(name = "advertiser_name") val advertiserName: String? = null,
    @Json(name = "call_to_action") val callToAction: String? = null,
    @Json(name = "bid_id") val bidId: String? = null,
    @Json(name = "carousel_title") val carouselTitle: String? = null,
    @Json(name = "carousel_number") val carouselNumber: Int? = null,
    @Json(name = "search_type") val searchType: String? = null,
    @Json(name = "ad_title") val adTitle: String? = null,
    @Json(name = "video_session_id") val videoSessionId: String? = null,
    @Json(name = "video_auto_play_state") val videoAutoPlayState: String? = null
) : LogData(LogAction.AdImpression2) {
    /**
     * The factories keep no state and do not depend on each other, so they can be called in any
     * order and each call yields a fresh record.
     */
    companion object {
        /**
         * 広告からインプレッションを生成
         */
        fun fromAd(
            ad: Ad?,
            location: String,
            placement: Int? = null,
            adImageSize: AdImageSize,
            searchType: ArticleSearchType? = null,
            autoPlaySetting: AdVideoAutoPlaySettingType? = null,
            adTitle: String? = null,
            videoSessionId: String? = null
        ): AdImpression {
            // Branches are tried top to bottom on the runtime type. A null ad or any subtype not
            // listed falls to else, which logs only location, placement, the network name, the
            // image size and an empty advertiser. Google and Adgeneration ads turn a missing
            // advertiser or call-to-action into "" rather than null. Header ads set linkType to
            // header_video or header_panel from hasVideo, and they do not log searchType.
            return when (ad) {
                is Ad.BranodexAd -> {
                    // Whether videoInfo is present decides if the video fields are filled. It also
                    // decides where bid_id comes from: getBidId2 in the video case, ad.ad.bidId
                    // directly otherwise.
                    if (ad.ad.videoInfo != null) {
                        // This is computed once because it feeds both bid_id and the fallback for
                        // videoSessionId. For example, if the caller passes videoSessionId = null,
                        // the logged session id equals this same bid id.
                        val bidId = ad.getBidId2()
                        // Video Branodex ads are the only fromAd case that logs the caller's
                        // adTitle and the autoplay state. The autoplay state stays null when no
                        // setting is passed. No linkType or callToAction is set here.
                        AdImpression(
                            location = location,
                            placement = placement,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            advertiserName = ad.ad.prSponsorText,
                            bidId = bidId,
                            searchType = searchType?.logName,
                            adTitle = adTitle,
                            videoSessionId = videoSessionId ?: bidId,
                            videoAutoPlayState = autoPlaySetting?.logName
                        )
                    } else {
                        // Non-video Branodex ads log no adTitle, even when the caller supplies one.
                        AdImpression(
                            location = location,
                            placement = placement,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            advertiserName = ad.ad.prSponsorText,
                            bidId = ad.ad.bidId,
                            searchType = searchType?.logName
                        )
                    }
                }
                is Ad.GoogleLargeAd ->
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.google.advertiser ?: "",
                        callToAction = ad.google.callToAction ?: "",
                        searchType = searchType?.logName
                    )
                is Ad.AdgenerationLargeAd ->
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.adg.sponsored?.value ?: "",
                        callToAction = ad.adg.ctatext?.value ?: "",
                        searchType = searchType?.logName
                    )
                is Ad.FiveLargeAd ->
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.five.c(),
                        searchType = searchType?.logName
                    )
                is Ad.BranodexHeaderAd ->
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        linkType = if (ad.hasVideo()) "header_video" else "header_panel",
                        advertiserName = ad.ad.prSponsorText,
                        bidId = ad.ad.bidId
                    )
                else ->
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ""
                    )
            }
        }

        /**
         * Carousel広告からインプレッションを生成
         */
        fun fromCarousel(
            ad: Ad.BranodexCarouselAd?,
            location: Location,
            placement: Int? = null,
            adImageSize: AdImageSize,
            searchType: ArticleSearchType? = null
        ): AdImpression {
            // Every field read from a null carousel ad falls back to "", except carouselNumber,
            // which stays null rather than 0. A carousel with three items logs carousel_number 3.
            // linkType is always "carousel", whatever the ad.
            return AdImpression(
                location = location.logLocation,
                placement = placement,
                adType = ad.getNetworkName(),
                adImageSize = adImageSize.logName,
                linkType = "carousel",
                advertiserName = ad?.ad?.prSponsorText ?: "",
                callToAction = ad?.ad?.ctaText ?: "",
                bidId = ad?.ad?.bidId ?: "",
                carouselTitle = ad?.ad?.title ?: "",
                carouselNumber = ad?.ad?.carousels?.size,
                searchType = searchType?.logName
            )
        }

        /**
         * オーバーレイバナーからインプレッションを生成
         */
        fun fromBanner(
            ad: Ad,
            location: Location,
            adImageSize: AdImageSize,
            autoPlaySetting: AdVideoAutoPlaySettingType?,
            videoSessionId: String?
        ): AdImpression? {
            // This returns null for any ad outside the four banner subtypes, so callers must
            // handle getting no record. Placement and searchType are never set for banners. Google
            // and Adgeneration banners log no advertiser name.
            return when (ad) {
                is Ad.GoogleBannerAd, is Ad.AdgenerationBannerAd ->
                    AdImpression(
                        location = location.logLocation,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay"
                    )
                is Ad.FiveBannerAd ->
                    AdImpression(
                        location = location.logLocation,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay",
                        advertiserName = ad.five.advertiserName
                    )
                is Ad.BranodexBannerAd -> {
                    // As in fromAd, videoInfo decides whether title, session and autoplay fields
                    // are logged for a Branodex banner.
                    if (ad.ad.videoInfo != null) {
                        // Here the getBidId2 result is used only as the videoSessionId fallback,
                        // while bid_id itself takes ad.ad.bidId. For example, with videoSessionId
                        // = null, video_session_id carries the getBidId2 value and bid_id carries
                        // ad.ad.bidId.
                        val bidId = ad.getBidId2()
                        // Unlike fromAd, the title comes from the ad itself rather than from a
                        // caller argument. The autoplay state becomes "" when autoPlaySetting is
                        // null, whereas fromAd leaves it null.
                        AdImpression(
                            location = location.logLocation,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            linkType = "overlay",
                            advertiserName = ad.ad.prSponsorText,
                            bidId = ad.ad.bidId,
                            adTitle = ad.ad.title,
                            videoSessionId = videoSessionId ?: bidId,
                            videoAutoPlayState = autoPlaySetting?.logName ?: ""
                        )
                    } else {
                        // A non-video banner logs no title, session id or autoplay state, even
                        // when the caller passes videoSessionId and autoPlaySetting.
                        AdImpression(
                            location = location.logLocation,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            linkType = "overlay",
                            advertiserName = ad.ad.prSponsorText,
                            bidId = ad.ad.bidId
                        )
                    }
                }
                else -> null
            }
        }
    }
}
