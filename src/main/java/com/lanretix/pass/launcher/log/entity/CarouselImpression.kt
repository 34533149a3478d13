/*
 * Defines the log record written when a carousel ad is shown, serialized by Moshi under snake_case
 * JSON keys, and a factory that fills it from a possibly null carousel ad. The factory copies the
 * text fields from the ad's inner data, replacing any missing value with an empty string, and
 * passes the caller's location, placement, image size and carousel position through unchanged.
 */
package com.lanretix.pass.launcher.log.entity

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.extension.getNetworkName
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CarouselImpression ログクラス
 *
 * Carousel表示時のログクラス
 *
 * @param location ログの出力元の画面を表す文字列
 * @param placement 配置番号
 * @param adType 広告タイプ
 * @param adImageSize 広告サイズ
 * @param linkType リンクタイプ
 * @param advertiserName 広告主名
 * @param callToAction CTA
 * @param bidId bidID
 * @param carouselOrder カルーセル位置
 * @param carouselTitle カルーセルタイトル
 * @param carouselImageCaption カルーセル画像のテキスト
 * @param carouselNumber カルーセル数
 */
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
    @Json(name = "carousel_number") val carouselNumber: Int? = null
) : LogData(LogAction.CarouselImpression2) {

    companion object {
        /**
         * Ad.BranodexCarouselAdからCarouselImpressionを生成
         */
        fun fromCarouselAd(
            ad: Ad.BranodexCarouselAd?,
            location: String,
            placement: Int?,
            adImageSize: AdImageSize,
            carouselOrder: Int?
        ): CarouselImpression {
            // adType takes whatever this extension returns for the ad, which may itself be null
            // here.
            val networkName = ad.getNetworkName()
            // linkType is always "carousel". The caption is the text of the carousel entry at
            // index carouselOrder: with carouselOrder 1 and three entries it is the second entry's
            // text, while a null order, a missing list or an index outside the list (3 with two
            // entries, or a negative one) gives "". carouselNumber is the list size, or null when
            // the ad or its list is null.
            return CarouselImpression(
                location = location,
                placement = placement,
                adType = networkName,
                adImageSize = adImageSize.logName,
                linkType = "carousel",
                advertiserName = ad?.ad?.prSponsorText.orEmpty(),
                callToAction = ad?.ad?.ctaText.orEmpty(),
                bidId = ad?.ad?.bidId.orEmpty(),
                carouselOrder = carouselOrder,
                carouselTitle = ad?.ad?.title.orEmpty(),
                carouselImageCaption = carouselOrder?.let { ad?.ad?.carousels?.getOrNull(it)?.text }
                    .orEmpty(),
                carouselNumber = ad?.ad?.carousels?.size
            )
        }
    }
}
