/*
 * Builds the ad-click log record that Moshi turns into JSON, using the snake_case keys given by
 * the @Json annotations, and tags every record with LogAction.AdClick2 through LogData. The three
 * factories in the companion each check which Ad subtype they received and copy a different set of
 * fields from it. createFromAd handles in-feed ads, createCarousel handles carousel ads and
 * createBanner handles overlay banners. The two nested enums and the caller's setting types only
 * supply logName strings for the video and search fields.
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
 * With Moshi's default settings, null properties are left out of the JSON, but the empty strings
 * that several branches substitute for missing values are still written as keys.
 */
@JsonClass(generateAdapter = true)
data class AdClick(
    val location: String,
    val placement: Int? = null,
    @Json(name = "ad_type")         val adType: String,
    @Json(name = "ad_image_size")   val adImageSize: String,
    @Json(name = "link_type")       val linkType: String? = null,
    @Json(name = "advertiser_name") val advertiserName: String? = null,
    @Json(name = "call_to_action")  val callToAction: String? = null,
    @Json(name = "bid_id")          val bidId: String? = null,
    @Json(name = "carousel_order")         val carouselOrder: Int? = null,
    @Json(name = "carousel_title")         val carouselTitle: String? = null,
    @Json(name = "carousel_image_caption") val carouselImageCaption: String? = null,
    @Json(name = "carousel_number")        val carouselNumber: Int? = null,
    val target: String? = null,
    @Json(name = "search_type")     val searchType: String? = null,
    @Json(name = "ad_title")        val adTitle: String? = null,
    @Json(name = "video_session_id") val videoSessionId: String? = null,
    @Json(name = "video_auto_play_state") val adVideoAutoPlayState: String? = null,
    @Json(name = "ad_click_place") val adClickPlace: String? = null,
    @Json(name = "ad_video_play_state") val adVideoPlayState: String? = null,
) : LogData(LogAction.AdClick2) {

    /**
     * The logName is stored in ad_click_place, and only the video branches of createFromAd and
     * createBanner set it; when no value is passed it becomes an empty string rather than null.
     */
    enum class AdContentType(val logName: String) {
        VIDEO("video"),
        TEXT("text"),
        DETAIL("detail")
    }

    /**
     * The logName is stored in ad_video_play_state and separates normal playback from full-screen
     * playback in each of the before, during and after phases.
     */
    enum class VideoPlayState(val logName: String) {
        BEFORE_PLAY("before_play"),
        PLAYING("playing"),
        AFTER_PLAY("after_play"),
        FULL_SCREEN_BEFORE_PLAY("full_screen_before_play"),
        FULL_SCREEN_PLAYING("full_screen_playing"),
        FULL_SCREEN_AFTER_PLAY("full_screen_after_play"),
    }

    /**
     * Every record these factories build carries the location, adType from getNetworkName() and
     * the logName of adImageSize; the other fields depend on which branch matches.
     */
    companion object {
        /**
         * A null ad matches no branch and falls to the else case. The video arguments are read
         * only for a BranodexAd with videoInfo, and logTarget only for a BranodexHeaderAd.
         */
        fun createFromAd(
            ad: Ad?,
            location: String,
            placement: Int? = null,
            adImageSize: AdImageSize,
            logTarget: LogTarget? = null,
            searchType: ArticleSearchType? = null,
            autoPlaySettingType: AdVideoAutoPlaySettingType? = null,
            contentType: AdContentType? = null,
            videoPlayState: VideoPlayState? = null,
            videoSessionId: String? = null
        ): AdClick =
            when (ad) {
                is Ad.BranodexAd -> {
                    // The video branch reads the bid id through getBidId2() instead of
                    // ad.ad.bidId. The three video state fields use an Elvis fallback, so a
                    // missing argument writes "" instead of dropping the key. For example, with
                    // contentType = VIDEO and no play state, ad_click_place is "video" and
                    // ad_video_play_state is "".
                    if (ad.ad.videoInfo != null) {
                        AdClick(
                            location = location,
                            placement = placement,
                            videoSessionId = videoSessionId,
                            bidId = ad.getBidId2(),
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            advertiserName = ad.ad.prSponsorText,
                            adTitle = ad.ad.title,
                            searchType = searchType?.logName,
                            adVideoAutoPlayState = autoPlaySettingType?.logName ?: "",
                            adClickPlace = contentType?.logName ?: "",
                            adVideoPlayState = videoPlayState?.logName ?: ""
                        )
                    } else {
                        // Without videoInfo, the video arguments are ignored even if the caller
                        // passes them, and the bid id is read directly from ad.ad.bidId.
                        AdClick(
                            location = location,
                            placement = placement,
                            bidId = ad.ad.bidId,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            advertiserName = ad.ad.prSponsorText,
                            searchType = searchType?.logName,
                        )
                    }
                }
                is Ad.GoogleLargeAd -> {
                    // Google in-feed ads record no bid id; the advertiser name and call to action
                    // come from the Google ad object, nulls included.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.google.advertiser,
                        callToAction = ad.google.callToAction,
                        searchType = searchType?.logName,
                    )
                }
                is Ad.AdgenerationLargeAd -> {
                   // The sponsored and ctatext values are nullable wrappers, and when either is
                   // missing an empty string is logged in its place.
                   AdClick(
                       location = location,
                       placement = placement,
                       adType = ad.getNetworkName(),
                       adImageSize = adImageSize.logName,
                       advertiserName = ad.adg.sponsored?.value ?: "",
                       callToAction = ad.adg.ctatext?.value ?: "",
                       searchType = searchType?.logName,
                   )
                }
                is Ad.FiveLargeAd -> {
                    // Besides the common fields, this branch sets only the advertiser name; no bid
                    // id or call to action is recorded.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.five.c(),
                        searchType = searchType?.logName,
                    )
                }
                is Ad.BranodexHeaderAd -> {
                    // linkType is "header_video" when hasVideo() is true and "header_panel"
                    // otherwise. searchType is not recorded here even if the caller passes one,
                    // and target is null when no logTarget is given.
                    AdClick(
                        location = location,
                        placement = placement,
                        linkType = if (ad.hasVideo()) "header_video" else "header_panel",
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.ad.prSponsorText,
                        bidId = ad.ad.bidId,
                        target = logTarget?.target,
                    )
                }
                else -> {
                    // A null ad also reaches this branch, so getNetworkName() must accept a
                    // nullable receiver. The advertiser name is an explicit empty string, not
                    // null.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        advertiserName = ""
                    )
                }
            }
        /**
         * The ad may be null, and every string taken from it then falls back to "". carouselNumber
         * is the exception: it stays null when the ad or its carousel list is missing. Unlike
         * createFromAd, the location arrives as a Location and is converted with logLocation.
         */
        fun createCarousel(
            ad: Ad.BranodexCarouselAd?,
            location: Location,
            placement: Int? = null,
            adImageSize: AdImageSize,
            carouselOrder: Int? = null,
            carouselImageCaption: String? = null,
            searchType: ArticleSearchType? = null)
        : AdClick {
            // linkType is always "carousel". carouselOrder comes from the caller and
            // carouselNumber is the size of the list. For example, a click on the second of three
            // images, passed as order 2, logs carousel_order 2 and carousel_number 3.
            return AdClick(
                location = location.logLocation,
                placement = placement,
                bidId = ad?.ad?.bidId ?: "",
                adType = ad.getNetworkName(),
                adImageSize = adImageSize.logName,
                linkType = "carousel",
                advertiserName = ad?.ad?.prSponsorText ?: "",
                callToAction = ad?.ad?.ctaText ?: "",
                carouselOrder = carouselOrder,
                carouselTitle = ad?.ad?.title ?: "",
                carouselNumber = ad?.ad?.carousels?.size,
                carouselImageCaption = carouselImageCaption ?: "",
                searchType = searchType?.logName,
            )
        }
        // Returns null for ad types that are not shown as banners.
        fun createBanner(
            ad: Ad,
            location: Location,
            adImageSize: AdImageSize,
            autoPlaySettingType: AdVideoAutoPlaySettingType? = null,
            contentType: AdContentType? = null,
            videoPlayState: VideoPlayState? = null,
            videoSessionId: String? = null
        ): AdClick? =
            when (ad) {
                is Ad.GoogleBannerAd,
                is Ad.AdgenerationBannerAd -> {
                    // The Google and AdGeneration banners share one branch that records only the
                    // common fields and linkType "overlay"; no advertiser name or bid id is set.
                    AdClick(
                        location = location.logLocation,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay"
                    )
                }
                is Ad.FiveBannerAd -> {
                    // The Five banner adds only the advertiserName property to the overlay fields.
                    AdClick(
                        location = location.logLocation,
                        adType = ad.getNetworkName(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay",
                        advertiserName = ad.five.advertiserName,
                    )
                }
                is Ad.BranodexBannerAd -> {
                    // This follows the video branch of createFromAd, except that placement and
                    // searchType are never set and linkType is fixed to "overlay".
                    if (ad.ad.videoInfo != null) {
                        AdClick(
                            location = location.logLocation,
                            videoSessionId = videoSessionId,
                            bidId = ad.getBidId2(),
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            linkType = "overlay",
                            advertiserName = ad.ad.prSponsorText,
                            adTitle = ad.ad.title,
                            adVideoAutoPlayState = autoPlaySettingType?.logName ?: "",
                            adClickPlace = contentType?.logName ?: "",
                            adVideoPlayState = videoPlayState?.logName ?: "",
                        )
                    } else {
                        // Without videoInfo, the video arguments are dropped and the bid id is
                        // read from ad.ad.bidId.
                        AdClick(
                            location = location.logLocation,
                            bidId = ad.ad.bidId,
                            adType = ad.getNetworkName(),
                            adImageSize = adImageSize.logName,
                            linkType = "overlay",
                            advertiserName = ad.ad.prSponsorText
                        )
                    }
                }
                else -> {
                    // Any ad type without a banner branch, such as a GoogleLargeAd, yields null,
                    // so the caller must check for null before logging.
                    null
                }
            }
    }
}
