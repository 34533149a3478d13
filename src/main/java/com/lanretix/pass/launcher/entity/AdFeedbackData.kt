/*
 * Carries what the ad feedback flow needs about one ad: its id, the reasons a user may pick, the
 * URL feedback is sent to, and labels for logging. Instances come from create, which reads these
 * fields off a Branodex Ad, and isOverlay is then derived from linkType. The class is
 * Serializable, so every field value must be serializable too.
 */
package com.lanretix.pass.launcher.entity

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import java.io.Serializable

/**
 * 広告フィードバック情報
 *
 * @property adId 広告ID
 * @property reasonList 理由リスト
 * @property feedbackUrl フィードバック送信先URL
 * @property adImageSize 広告画像サイズ
 *
 */
data class AdFeedbackData(
    val adId: String,
    val reasonList: List<FeedbackReason>,
    val feedbackUrl: String,
    val adType: String,
    val linkType: AdFeedbackClick.LinkType,
    val adImageSize: String,
    val advertiserName: String? = null,
    val adTitle: String? = null,
    val placement: Int? = null
) : Serializable {
    /**
     * Because this is declared in the body, it is left out of equals, hashCode, toString and copy.
     * It is fixed at construction; for example, a banner ad built by create always gets true.
     */
    val isOverlay = linkType == AdFeedbackClick.LinkType.OVERLAY

    companion object {
        /**
         * Returns null for any Ad other than the four Branodex kinds below. adId takes the ad's
         * bidId, adType the network name, and adImageSize is stored as its logName string.
         */
        fun create(ad: Ad, linkType: AdFeedbackClick.LinkType, adImageSize: AdImageSize, placement: Int? = null): AdFeedbackData? {
            // The four branches differ in only two places. BranodexHeaderAd takes advertiserName
            // from prSponsorText while the others use prTypeText, and BranodexBannerAd ignores the
            // linkType argument and always uses OVERLAY.
            return when (ad) {
                is Ad.BranodexAd -> AdFeedbackData(
                    ad.ad.bidId,
                    ad.feedbackReasons,
                    ad.ad.feedbackUrl,
                    ad.getNetworkName(),
                    linkType,
                    adImageSize.logName,
                    ad.ad.prTypeText,
                    ad.ad.title,
                    placement
                )

                is Ad.BranodexHeaderAd -> AdFeedbackData(
                    ad.ad.bidId,
                    ad.feedbackReasons,
                    ad.ad.feedbackUrl,
                    ad.getNetworkName(),
                    linkType,
                    adImageSize.logName,
                    ad.ad.prSponsorText,
                    ad.ad.title,
                    placement
                )

                is Ad.BranodexCarouselAd -> AdFeedbackData(
                    ad.ad.bidId,
                    ad.feedbackReasons,
                    ad.ad.feedbackUrl,
                    ad.getNetworkName(),
                    linkType,
                    adImageSize.logName,
                    ad.ad.prTypeText,
                    ad.ad.title,
                    placement
                )

                is Ad.BranodexBannerAd -> AdFeedbackData(
                    ad.ad.bidId,
                    ad.feedbackReasons,
                    ad.ad.feedbackUrl,
                    ad.getNetworkName(),
                    AdFeedbackClick.LinkType.OVERLAY,
                    adImageSize.logName,
                    ad.ad.prTypeText,
                    ad.ad.title,
                    placement
                )

                else -> null
            }
        }
    }
}
