/*
 * Describes the JSON ad response and decodes it with kotlinx.serialization. The top level holds
 * three ad groups (regular, header and carousel), a mediation flag and a list of feedback reasons.
 * Each group wraps a list of ads, and each ad carries its own tracking URLs. @SerialName maps the
 * snake_case JSON keys to camelCase properties. A property with a default value may be missing
 * from the JSON; a property without one must be present, or decoding fails.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the five properties has a default, so every top-level key must be present, even when a
 * group has no ads.
 */
@Serializable
data class BranodexAdsResponse(
    val regular: Regular,
    val header: Header,
    val carousel: Carousel,
    @SerialName("mediation_enabled")
    val mediationEnabled: Boolean,
    @SerialName("feedback_reasons")
    val feedbackReasons: List<FeedbackReason>,
) {
    @Serializable
    data class Carousel(
        val ads: List<CarouselAd>,
    )

    /**
     * Each entry in carousels has its own impression and area-click URLs, separate from the
     * ad-level ones. Only ctaText and cacheUrl may be missing from the JSON; they then decode as
     * null.
     */
    @Serializable
    data class CarouselAd(
        @SerialName("ad_type")
        val adType: String,
        @SerialName("bid_id")
        val bidId: String,
        val title: String,
        val score: Float,
        val url: String,
        val carousels: List<CarouselContent>,
        @SerialName("cta_text")
        val ctaText: String? = null,
        @SerialName("cache_url")
        val cacheUrl: String? = null,
        @SerialName("pr_type_text")
        val prTypeText: String,
        @SerialName("pr_sponsor_text")
        val prSponsorText: String,
        @SerialName("impression_url")
        val impressionUrl: String,
        @SerialName("click_url")
        val clickUrl: String,
        @SerialName("area_click_url")
        val areaClickUrl: String,
        @SerialName("feedback_url")
        val feedbackUrl: String,
    )

    @Serializable
    data class CarouselContent(
        @SerialName("image_url")
        val imageUrl: String,
        val text: String,
        @SerialName("impression_url")
        val impressionUrl: String,
        @SerialName("area_click_url")
        val areaClickUrl: String,
    )

    @Serializable
    data class Header(
        val ads: List<HeaderAd>,
    )

    /**
     * If video_info is missing, videoInfo is null. The four video tracking URLs are optional each
     * on its own, so code must not assume they appear together with videoInfo.
     */
    @Serializable
    data class HeaderAd(
        @SerialName("bid_id")
        val bidId: String,
        val score: Float,
        val title: String,
        @SerialName("pr_sponsor_text")
        val prSponsorText: String,
        @SerialName("big_image")
        val bigImage: String,
        val url: String,
        @SerialName("video_info")
        val videoInfo: VideoInfo? = null,
        @SerialName("impression_url")
        val impressionUrl: String,
        @SerialName("click_url")
        val clickUrl: String,
        @SerialName("cache_url")
        val cacheUrl: String? = null,
        @SerialName("video_start_url")
        val videoStartUrl: String? = null,
        @SerialName("video_finish_url")
        val videoFinishUrl: String? = null,
        @SerialName("video_stop_url")
        val videoStopUrl: String? = null,
        @SerialName("video_fullscreen_url")
        val videoFullscreenUrl: String? = null,
        @SerialName("feedback_url")
        val feedbackUrl: String,
    )

    /**
     * Once a video_info object is present, all six of its fields are required. impression_time
     * must decode as an Int.
     */
    @Serializable
    data class VideoInfo(
        @SerialName("endcard")
        val endCard: String,
        @SerialName("impression_time")
        val impressionTime: Int,
        @SerialName("third_party_tracking_tag")
        val thirdPartyTrackingTag: String,
        val url: String,
        val video: Video,
        val thumbnail: String,
    )

    /**
     * default may be missing from the JSON and then decodes as null, but mp4 must always be
     * present.
     */
    @Serializable
    data class Video(
        val default: String? = null,
        val mp4: String,
    )

    /**
     * placements is a plain list of Ints, decoded separately from the ads and ssp lists; nothing
     * here links their lengths.
     */
    @Serializable
    data class Regular(
        val ads: List<Ad>,
        val placements: List<Int>,
        val ssp: List<Ssp>,
    )

    /**
     * Has the same optional video fields as HeaderAd, plus a small image and the prBackground
     * flag, which are required.
     */
    @Serializable
    data class Ad(
        @SerialName("ad_type")
        val adType: String,
        @SerialName("bid_id")
        val bidId: String,
        val title: String,
        val score: Float,
        @SerialName("big_image")
        val bigImage: String,
        @SerialName("small_image")
        val smallImage: String,
        val url: String,
        @SerialName("cache_url")
        val cacheUrl: String? = null,
        @SerialName("pr_type_text")
        val prTypeText: String,
        @SerialName("pr_sponsor_text")
        val prSponsorText: String,
        @SerialName("pr_background")
        val prBackground: Boolean,
        @SerialName("impression_url")
        val impressionUrl: String,
        @SerialName("click_url")
        val clickUrl: String,
        @SerialName("feedback_url")
        val feedbackUrl: String,
        @SerialName("video_info")
        val videoInfo: VideoInfo? = null,
        @SerialName("video_start_url")
        val videoStartUrl: String? = null,
        @SerialName("video_finish_url")
        val videoFinishUrl: String? = null,
        @SerialName("video_stop_url")
        val videoStopUrl: String? = null,
        @SerialName("video_fullscreen_url")
        val videoFullscreenUrl: String? = null,
    )

    /**
     * type is matched against the enum constant names. With default Json settings, an unknown
     * string fails the whole response. If the format key is missing, format becomes
     * Format.default.
     */
    @Serializable
    data class Ssp(
        val type: Type,
        val score: Float,
        @SerialName("ad_unit_id")
        val adUnitId: String,
        @SerialName("request_log_url")
        val requestLogUrl: String,
        @SerialName("impression_url")
        val impressionUrl: String,
        @SerialName("ssp_response_log_url")
        val responseLogUrl: String? = null,
        val format: Format = Format.default,
        @SerialName("notification_url")
        val notificationUrl: String? = null,
    ) {
        // The constants are lowercase so that each name equals its JSON string. Renaming one
        // changes which value decodes.
        enum class Type {
            adgeneration,
            google,
            five,
            criteo,
            pangle,
        }

        // big_banner keeps its underscore to match the JSON value exactly. The constant named
        // default is what a missing format key falls back to.
        enum class Format {
            large,
            banner,
            default,
            big_banner,
        }
    }
}
