/*
 * Models the article-ads JSON payload for kotlinx.serialization. It holds a header reused from
 * BranodexAdsResponse, an article block read from the "list" key with display areas and ads, and
 * the feedback reasons. Each display area names a slot and the SSP formats valid for it, and each
 * ad carries its creative, tracking URLs and an open type read by openWithBrowser.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BranodexArticleAdsResponse(
    val header: BranodexAdsResponse.Header,
    @SerialName("list") val article: Article,
    @SerialName("feedback_reasons") val feedbackReasons: List<FeedbackReason>
) {
    @Serializable
    data class Article(
        @SerialName("display_area") val displayAreas: List<DisplayArea>,
        val ads: List<ArticleAd>
    ) {
        /**
         * Section and placement default to null, so a display area whose JSON lacks them still
         * decodes.
         */
        @Serializable
        data class DisplayArea(
            val area: Area,
            @SerialName("valid_ssp_formats") val formats: List<BranodexAdsResponse.Ssp.Format>,
            val section: Section? = null,
            val placement: Int? = null
        ) {
            /**
             * These constant names are the wire strings themselves, because no constant carries
             * SerialName.
             */
            enum class Area {
                content_trailer, related, trailer
            }

            enum class Section {
                one_day_popular, topic
            }
        }

        /**
         * Only cacheUrl may be missing from the JSON; every other property has no default and must
         * be present.
         */
        @Serializable
        data class ArticleAd(
            @SerialName("ad_type") val adType: String,
            @SerialName("bid_id") val bidId: String,
            val title: String,
            val score: Float,
            @SerialName("big_image") val bigImage: String,
            @SerialName("small_image") val smallImage: String,
            val url: String,
            @SerialName("cache_url") val cacheUrl: String? = null,
            @SerialName("pr_type_text") val prTypeText: String,
            @SerialName("pr_sponsor_text") val prSponsorText: String,
            @SerialName("impression_url") val impressionUrl: String,
            @SerialName("click_url") val clickUrl: String,
            @SerialName("feedback_url") val feedbackUrl: String,
            val content: String,
            @SerialName("open_type") val openType: String
        ) {

            /**
             * The match is exact and case-sensitive, so "Safari", an empty string or any other
             * value returns false.
             */
            fun openWithBrowser(): Boolean {
                return openType == OPEN_TYPE_SAFARI
            }

            companion object {
                private const val OPEN_TYPE_SAFARI = "safari"
            }
        }
    }
}
