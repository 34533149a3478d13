/*
 * Holds the fields of one carousel ad impression log event, which is logged under
 * LogAction.CarouselImpression2. The JSON names come from the @Json annotations, and Moshi
 * generates the adapter for them. The companion builder fromAd fills an instance from a carousel
 * ad, and that ad may be null. Every property except location, adType and adImageSize has a
 * default, so a caller only has to supply those three.
 */
package com.lanretix.pass.launcher.log.data

import ads.AdContent
import com.lanretix.pass.launcher.data.AdImageSize
import com.lanretix.pass.launcher.extension.AdExtensions
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselImpression(
    val location: String,
    val placement: Int? = null,
    @Json(name = "ad_type") val adType: String,
    @Json(name = "ad_image_size") val adImageSize: String,
    @Json(name = "link_type") val linkType: String = "",
    @Json(name = "advertiser_name") val advertiserName: String = "",
    @Json(name = "call_to_action") val callToAction: String = "",
    @Json(name = "bid_id") val bidId: String = "",
    @Json(name = "carousel_order") val carouselOrder: Int? = null,
    @Json(name = "carousel_title") val carouselTitle: String = "",
    @Json(name = "carousel_image_caption") val carouselImageCaption: String = "",
    @Json(name = "carousel_number") val carouselNumber: Int? = null,
) : LogData(LogAction.CarouselImpression2) {
    companion object {
        /**
         * When ad is null, every ad-derived string becomes "" and carouselNumber becomes null, but
         * linkType is always "carousel". carouselOrder is used as a zero-based index into items,
         * and getOrNull turns a null or out-of-range order into an empty caption. For example,
         * with carouselOrder 2 and two items, getOrNull(2) is null, so the caption is "". With
         * carouselOrder 1, the caption is the second item's imageCaption.
         */
        fun fromAd(
            ad: AdContent.AdCarouselContent?,
            location: String,
            placement: Int?,
            adImageSize: AdImageSize,
            carouselOrder: Int?,
        ): CarouselImpression =
            CarouselImpression(
                location = location,
                placement = placement,
                adType = AdExtensions.getAdType(ad),
                adImageSize = adImageSize.logName,
                linkType = "carousel",
                advertiserName = ad?.carouselAd?.advertiserName.orEmpty(),
                callToAction = ad?.carouselAd?.callToAction.orEmpty(),
                bidId = ad?.carouselAd?.bidId.orEmpty(),
                carouselOrder = carouselOrder,
                carouselTitle = ad?.carouselAd?.title.orEmpty(),
                carouselImageCaption = carouselOrder?.let { ad?.carouselAd?.items?.getOrNull(it) }?.imageCaption.orEmpty(),
                carouselNumber = ad?.carouselAd?.items?.size,
            )
    }
}
