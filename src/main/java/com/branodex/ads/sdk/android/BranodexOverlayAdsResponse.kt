package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both "regular" and "feedback_reasons" are required keys, though either list may be empty.
 */
@Serializable
data class BranodexOverlayAdsResponse(
  val regular: Regular,
  @SerialName("feedback_reasons") val feedbackReasons: List<FeedbackReason>,
) {
  @Serializable
  data class Regular(
    val ads: List<Ad>
  )

  /**
   * Every field without a default must be present in the JSON or decoding fails; only the nullable
   * fields defaulting to null may be missing. videoInfo reuses the VideoInfo type from
   * BranodexAdsResponse.
   */
  @Serializable
  data class Ad(
    @SerialName("bid_id") val bidId: String,
    val title: String,
    val score: Float,
    @SerialName("big_image") val bigImage: String,
    @SerialName("small_image") val smallImage: String,
    val url: String,
    @SerialName("cache_url") val cacheUrl: String? = null,
    @SerialName("pr_type_text") val prTypeText: String,
    @SerialName("pr_sponsor_text") val prSponsorText: String,
    @SerialName("pr_background") val prBackground: Boolean,
    @SerialName("impression_url") val impressionUrl: String,
    @SerialName("click_url") val clickUrl: String,
    @SerialName("notification_url") val notificationUrl: String? = null,
    @SerialName("feedback_url") val feedbackUrl: String,
    @SerialName("video_info") val videoInfo: BranodexAdsResponse.VideoInfo? = null,
    @SerialName("video_start_url") val videoStartUrl: String? = null,
    @SerialName("video_finish_url") val videoFinishUrl: String? = null,
    @SerialName("video_stop_url") val videoStopUrl: String? = null,
    @SerialName("video_fullscreen_url") val videoFullscreenUrl: String? = null,
  )
}
