/*
 * Defines the ad impression log record and the factories that build it from displayed ad content.
 * Each record carries LogAction.AdImpression2 through LogData and is serialised by a
 * Moshi-generated adapter. The @Json annotations supply the snake_case keys, while location and
 * placement keep their property names. The companion's factories take an AdContent variant plus
 * display context (location, placement, image size) and copy only the fields that variant offers,
 * leaving the rest at their null defaults.
 */
package com.lanretix.pass.launcher.log.data

import ads.AdContent
import com.lanretix.pass.launcher.data.AdImageSize
import com.lanretix.pass.launcher.data.Location
import com.lanretix.pass.launcher.extension.AdExtensions
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 広告表示イベントログ
 *
 * @param location: 広告の表示場所
 * @param placement: 広告の表示場所
 * @param adType: 広告種別
 * @param adImageSize: 広告画像サイズ
 * @param linkType: リンク種別
 * @param advertiserName: advertiser_name
 * @param callToAction: call_to_action
 * @param bidId: 入札ID
 * @param carouselTitle: タイトル
 * @param carouselNumber: 表示枚数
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
) : LogData(LogAction.AdImpression2) {

    companion object {

        /**
         * Every branch sets location, placement, adType and the image size's logName, but which of
         * advertiserName, callToAction, bidId and linkType get filled depends on the concrete
         * subtype. The link, sponsored and summary branches use orEmpty, so a missing advertiser
         * or call to action is logged as an empty string rather than null.
         */
        fun createFromAd(
            ad: AdContent,
            location: String,
            placement: Int?,
            adImageSize: AdImageSize,
        ): AdImpression {
            return when (ad) {
                is AdContent.AdMediaContent -> {
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.advertiserName,
                        bidId = ad.content.bidId,
                    )
                }

                is AdContent.AdLinkContent -> {
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.getAdvertiser().orEmpty(),
                        callToAction = ad.content.getCallToAction().orEmpty(),
                    )
                }

                is AdContent.AdSponsoredContent -> {
                    // Advertiser and call-to-action arrive as wrapper objects here; a missing
                    // wrapper and a missing value both become an empty string.
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.getSponsored()?.value.orEmpty(),
                        callToAction = ad.content.getCtatext()?.value.orEmpty(),
                    )
                }

                is AdContent.AdSummaryContent -> {
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.getAdvertiserName().orEmpty(),
                        callToAction = ad.content.getAdCallToAction().orEmpty(),
                    )
                }

                is AdContent.AdBrandContent -> {
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.advertiserName,
                    )
                }

                is AdContent.AdVideoContent -> {
                    // The only createFromAd branch that sets linkType, choosing header_video or
                    // header_panel from AdExtensions.isVideo; it also carries over bidId.
                    AdImpression(
                        location = location,
                        placement = placement,
                        linkType = if (AdExtensions.isVideo(ad)) "header_video" else "header_panel",
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = ad.content.advertiserName,
                        bidId = ad.content.bidId,
                    )
                }

                else -> {
                    // Any other variant contributes only type and size, with advertiserName forced
                    // to an empty string.
                    AdImpression(
                        location = location,
                        placement = placement,
                        adType = AdExtensions.typeOf(ad),
                        adImageSize = adImageSize.logName,
                        advertiserName = "",
                    )
                }
            }
        }

        /**
         * Always tagged with linkType carousel. A null ad is accepted: every string field then
         * becomes an empty string and carouselNumber stays null, while a carousel with three items
         * logs 3. Unlike createFromAd, which takes a ready string, location is converted here
         * through logLocation.
         */
        fun createCarousel(
            ad: AdContent.AdCarouselContent?,
            location: Location,
            placement: Int?,
            adImageSize: AdImageSize,
        ): AdImpression {
            return AdImpression(
                location = location.logLocation,
                placement = placement,
                linkType = "carousel",
                adType = AdExtensions.typeOf(ad),
                adImageSize = adImageSize.logName,
                advertiserName = ad?.content?.advertiserName ?: "",
                callToAction = ad?.content?.callToAction ?: "",
                bidId = ad?.content?.bidId ?: "",
                carouselTitle = ad?.content?.title ?: "",
                carouselNumber = ad?.content?.items?.size
            )
        }

        /**
         * Only overlay, inline, banner and text ads produce a record, and any other variant yields
         * null, so callers must handle a missing log. No placement is passed, so it takes its null
         * default.
         */
        fun createOverlay(
            ad: AdContent,
            location: Location,
            adImageSize: AdImageSize,
        ): AdImpression? {
            return if (ad is AdContent.AdOverlayContent || ad is AdContent.AdInlineContent || ad is AdContent.AdBannerContent) {
                // These three variants contribute only type and size, so advertiserName and bidId
                // stay null.
                AdImpression(
                    location = location.logLocation,
                    linkType = "overlay",
                    adType = AdExtensions.typeOf(ad),
                    adImageSize = adImageSize.logName,
                )
            } else if (ad is AdContent.AdTextContent) {
                // Text ads additionally carry the advertiser name and bid ID.
                AdImpression(
                    location = location.logLocation,
                    linkType = "overlay",
                    adType = AdExtensions.typeOf(ad),
                    adImageSize = adImageSize.logName,
                    advertiserName = ad.content.advertiserName,
                    bidId = ad.content.bidId
                )
            } else {
                null
            }
        }
    }

}
