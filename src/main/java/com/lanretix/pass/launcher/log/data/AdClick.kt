/*
 * Builds the ad-click log record that Moshi serializes through a generated adapter and that passes
 * LogAction.AdClick2 to LogData. Three companion factories turn one family of AdContent each into
 * the same flat shape: createFromAd for ads in a placement, createCarousel for one carousel card,
 * and createOverlay for overlay-style ads. Every factory passes the location and the image size's
 * logName straight through and takes adType from adTypeOf(). The other fields vary by subtype,
 * some as null and some as an empty string.
 */
package com.lanretix.pass.launcher.log.data

import ad.AdContent
import com.lanretix.pass.launcher.data.AdImageSize
import com.lanretix.pass.launcher.data.Location
import com.lanretix.pass.launcher.extension.adTypeOf
import com.lanretix.pass.launcher.extension.isHeaderVideo
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlacementItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdClick(
    val location: String, // Location.logLocation
    val placement: Int? = null, // Do not set for overlay ad
    @Json(name = "ad_type") val adType: String, // adTypeOf() of the ad
    @Json(name = "ad_image_size") val adImageSize: String, // AdImageSize.logName
    @Json(name = "link_type") val linkType: String? = null, // "header_video" / "header_panel" for video ads, "carousel" or "overlay"
    // クリック広告の表示内容
    @Json(name = "advertiser_name") val advertiserName: String? = null,
    @Json(name = "call_to_action") val callToAction: String? = null,
    @Json(name = "bid_id") val bidId: String? = null,
    @Json(name = "carousel_order") val carouselOrder: Int? = null,
    @Json(name = "carousel_title") val carouselTitle: String? = null,
    @Json(name = "carousel_image_caption") val carouselImageCaption: String? = null,
    @Json(name = "carousel_number") val carouselNumber: Int? = null,
    val target: String? = null,
    ): LogData(LogAction.AdClick2) {

    companion object {
        /**
         * Dispatches on the concrete subtype because each keeps the advertiser name and call to
         * action under differently named fields. linkType is set only for video ads, and the
         * carousel fields are null in every branch; createCarousel is the factory that fills
         * those.
         */
        fun createFromAd(
            ad: AdContent,
            location: String,
            placement: Int? = null,
            adImageSize: AdImageSize,
            item: AdPlacementItem? = null
        ): AdClick {
            return when (ad) {
                is AdContent.AdMediaContent -> {
                    // Media ads log the advertiser name as is and no call to action. Together with
                    // the video branch, this is one of only two branches here that record bidId.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = ad.content.advertiserName,
                        callToAction = null,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = ad.content.bidId,
                        target = null,
                    )
                }

                is AdContent.AdLinkContent -> {
                    // Link ads read the advertiser from content.advertiser and pass callToAction
                    // through unchanged.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = ad.content.advertiser,
                        callToAction = ad.content.callToAction,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }

                is AdContent.AdSponsoredContent -> {
                    // Sponsored ads unwrap the sponsored and ctatext holders through .value. A
                    // missing holder becomes an empty string, not null: sponsored == null gives
                    // advertiserName "".
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = ad.content.sponsored?.value ?: "",
                        callToAction = ad.content.ctatext?.value ?: "",
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }

                is AdContent.AdSummaryContent -> {
                    // Summary ads fall back to "" in the same way when advertiserName or
                    // adCallToAction is null.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = ad.content.advertiserName ?: "",
                        callToAction = ad.content.adCallToAction ?: "",
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }

                is AdContent.AdBrandContent -> {
                    // Brand ads log content.name as the advertiser and have no call to action.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = ad.content.name,
                        callToAction = null,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }

                is AdContent.AdVideoContent -> {
                    // This is the only branch that reads item. target comes from the placement
                    // item and is null when no item is passed. bidId is kept here as well.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        // headerVideoであれば "header_video"、そうでなければ "header_panel"
                        linkType = if (ad.isHeaderVideo()) { "header_video" } else { "header_panel" },
                        advertiserName = ad.content.advertiserName,
                        callToAction = null,
                        bidId = ad.content.bidId,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        target = item?.target,
                    )
                }

                else -> {
                    // Every subtype not matched above, AdCarouselContent and the overlay types
                    // included, records only the shared fields, with an empty advertiser name.
                    AdClick(
                        location = location,
                        placement = placement,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = null,
                        advertiserName = "",
                        callToAction = null,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }
            }
        }

        /**
         * Logs a click on one carousel card and takes a Location, converting it with logLocation.
         * ad may be null; then every content-derived string falls back to "" and carouselNumber is
         * null. carouselNumber is the size of carouselItems, so carouselOrder = 2 on a carousel
         * with 5 items logs carouselOrder 2 and carouselNumber 5.
         */
        fun createCarousel(
            ad: AdContent.AdCarouselContent?,
            location: Location,
            placement: Int? = null,
            adImageSize: AdImageSize,
            carouselOrder: Int? = null,
            carouselImageCaption: String? = null
        ): AdClick {
            // bidId and carouselTitle default to "" here, unlike createFromAd where they stay
            // null. carouselOrder stays null when the caller omits it.
            return AdClick(
                location = location.logLocation,
                placement = placement,
                adType = ad.adTypeOf(),
                adImageSize = adImageSize.logName,
                linkType = "carousel",
                advertiserName = ad?.content?.advertiserName ?: "",
                callToAction = ad?.content?.callToAction ?: "",
                bidId = ad?.content?.bidId ?: "",
                carouselOrder = carouselOrder,
                carouselTitle = ad?.content?.carouselTitle ?: "",
                carouselImageCaption = carouselImageCaption ?: "",
                carouselNumber = ad?.content?.carouselItems?.size,
                target = null,
            )
        }

        /**
         * Builds a click record for overlay-style ads, with placement always null and linkType
         * always "overlay". The return type is nullable because unsupported subtypes get no
         * record.
         */
        fun createOverlay(
            ad: AdContent,
            location: Location,
            adImageSize: AdImageSize,
        ): AdClick? {
            return when (ad) {
                is AdContent.AdOverlayContent,
                is AdContent.AdInlineContent,
                is AdContent.AdBannerContent -> {
                    // Overlay, inline and banner ads record no advertiser, call to action or
                    // bidId. Their entries carry only location, type, size and link type.
                    AdClick(
                        location = location.logLocation,
                        placement = null,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay",
                        advertiserName = null,
                        callToAction = null,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = null,
                        target = null,
                    )
                }

                is AdContent.AdTextContent -> {
                    // Text ads are the one case in this factory that keeps the advertiser name and
                    // bidId.
                    AdClick(
                        location = location.logLocation,
                        placement = null,
                        adType = ad.adTypeOf(),
                        adImageSize = adImageSize.logName,
                        linkType = "overlay",
                        advertiserName = ad.content.advertiserName,
                        callToAction = null,
                        carouselOrder = null,
                        carouselTitle = null,
                        carouselImageCaption = null,
                        carouselNumber = null,
                        bidId = ad.content.bidId,
                        target = null,
                    )
                }

                else -> {
                    // Any other subtype, such as a carousel or video ad, yields null instead of a
                    // record.
                    null
                }
            }
        }
    }

}
