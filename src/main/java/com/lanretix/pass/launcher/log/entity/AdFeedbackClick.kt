/*
 * Describes the log entry for a click on ad feedback, serialized under its @Json key names and
 * tagged with LogAction.Click2 through LogData. The create factory builds it from AdFeedbackData,
 * a Location and a target string, and the nested LinkType enum supplies the string stored in
 * linkType.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because location, target, adType and adImageSize have no defaults, Moshi's adapter for this
 * class fails on JSON that lacks any of their keys.
 */
@JsonClass(generateAdapter = true)
data class AdFeedbackClick(
    val location: String,

    val placement: Int? = null,

    val target: String,

    @Json(name = "ad_type")
    val adType: String,

    /**
     *  link type of ad {HEADER_PANEL:"header_panel", HEADER_VIDEO:"header_video", OVERLAY:"overlay", CAROUSEL:"carousel", OTHER: null}
     */
    @Json(name = "link_type")
    val linkType: String? = null,

    @Json(name = "ad_image_size")
    val adImageSize: String,


    @Json(name = "advertiser_name")
    val advertiserName: String? = null,

    /**
     *  ID of ad.
     */
    @Json(name = "bid_id")
    val bidId: String? = null,

    /**
     *  ad Title
     */
    @Json(name = "ad_title")
    val adTitle: String? = null

) : LogData(LogAction.Click2) {
    /**
     * The param value is what ends up in link_type; OTHER carries null, so feedback of that kind
     * is logged with a null link_type.
     */
    enum class LinkType(val param: String?) {
        /**
         * Have headerPanel ad
         */
        HEADER_PANEL("header_panel"),
        /**
         * Have headerVideo ad
         */
        HEADER_VIDEO("header_video"),
        /**
         * Have overlay ad
         */
        OVERLAY("overlay"),
        /**
         * Have carouselAd
         */
        CAROUSEL("carousel"),
        /**
         * It is neither of the above
         */
        OTHER(null)
    }
    companion object {
        /**
         * bidId is filled from feedbackData.adId and location from logLocation, so the logged
         * names differ from their sources, while placement, adType, adImageSize, advertiserName
         * and adTitle pass through unchanged.
         */
        fun create(
            feedbackData: AdFeedbackData,
            location: Location,
            target: String
        ) = AdFeedbackClick(
            location = location.logLocation,
            placement = feedbackData.placement,
            target = target,
            adType = feedbackData.adType,
            linkType = feedbackData.linkType.param,
            adImageSize = feedbackData.adImageSize,
            advertiserName = feedbackData.advertiserName,
            bidId = feedbackData.adId,
            adTitle = feedbackData.adTitle
        )
    }
}
