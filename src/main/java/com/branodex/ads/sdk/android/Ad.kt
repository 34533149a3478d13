/*
 * Gives every ad that can be shown one sealed type. Branodex subtypes wrap an entry parsed from a
 * Branodex response together with its feedback reasons. SSP subtypes wrap a live object from a
 * third-party ad SDK, plus the identifiers declared in SspAd. Every subtype supplies the abstract
 * score, so ads from different sources can be ranked together. Because Ad is sealed, a `when` over
 * it can be exhaustive, so adding a subtype makes every such exhaustive `when` fail to compile
 * until it handles the new case.
 */
package com.branodex.ads.sdk.android

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdNative
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.criteo.publisher.CriteoBannerView

sealed class Ad {
    /**
     * The Branodex subtypes carry feedback reasons and none of the SspAd fields. SSP subtypes carry
     * no feedback reasons.
     */
    data class BranodexAd(
        val ad: BranodexAdsResponse.Ad,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    /**
     * Unlike the other Branodex subtypes, this one wraps an entry from BranodexOverlayAdsResponse
     * rather than BranodexAdsResponse.
     */
    data class BranodexBannerAd(
        val ad: BranodexOverlayAdsResponse.Ad,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    data class BranodexHeaderAd(
        val ad: BranodexAdsResponse.HeaderAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    data class BranodexCarouselAd(
        val ad: BranodexAdsResponse.CarouselAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    /**
     * Wraps an ad nested inside an article entry of BranodexArticleAdsResponse, so its data
     * follows that response's shape.
     */
    data class BranodexArticleAd(
        val ad: BranodexArticleAdsResponse.Article.ArticleAd,
        val feedbackReasons: List<FeedbackReason>,
        override val score: Float
    ) : Ad()

    /**
     * Holds the fields shared by all SSP subtypes. Code that needs only these fields can match on
     * SspAd instead of listing each network's subtypes.
     */
    interface SspAd {
        val ssp: BranodexAdsResponse.Ssp
        val sdkBidId: String
        val impressionId: String
        /**
         * Is a var, so a click handler can be attached after the ad is built. Each subtype
         * defaults it to null, so callers must handle the unset case.
         */
        var onClick: (() -> Unit)?
    }

    /**
     * Wraps the same ADGNativeAd type as AdgenerationLargeAd. Only the subtype records which size
     * variant was chosen, so that choice is lost if the object is taken out of its wrapper.
     */
    data class AdgenerationAd(
        val adg: ADGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class AdgenerationLargeAd(
        val adg: ADGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * The banner variants wrap an ADG view object, not an ADGNativeAd, so they are rendered
     * differently from the native variants.
     */
    data class AdgenerationBannerAd(
        val adg: ADG,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class AdgenerationBigBannerAd(
        val adg: ADG,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * Declares onClick in the primary constructor, like every SSP subtype. It therefore takes part
     * in equals, hashCode and copy, and two wrappers of the same NativeAd are unequal if their
     * handlers differ.
     */
    data class GoogleAd(
        val google: NativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class GoogleLargeAd(
        val google: NativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * The banner variants wrap an AdView, whereas GoogleAd and GoogleLargeAd wrap a NativeAd.
     */
    data class GoogleBannerAd(
        val google: AdView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class GoogleBigBannerAd(
        val google: AdView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveAd(
        val five: FiveAdNative,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveLargeAd(
        val five: FiveAdNative,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * The banner variants wrap a FiveAdCustomLayout, whereas FiveAd and FiveLargeAd wrap a
     * FiveAdNative.
     */
    data class FiveBannerAd(
        val five: FiveAdCustomLayout,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class FiveBigBannerAd(
        val five: FiveAdCustomLayout,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * Criteo has a single subtype, and it wraps a CriteoBannerView rather than a native ad object.
     */
    data class CriteoAd(
        val criteo: CriteoBannerView,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class PangleAd(
        val pangle: PAGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    data class PangleLargeAd(
        val pangle: PAGNativeAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * This is Pangle's only banner variant, and it wraps a PAGBannerAd instead of the PAGNativeAd
     * used by PangleAd and PangleLargeAd.
     */
    data class PangleBigBannerAd(
        val pangle: PAGBannerAd,
        override val ssp: BranodexAdsResponse.Ssp,
        override val score: Float,
        override val sdkBidId: String,
        override val impressionId: String,
        override var onClick: (() -> Unit)? = null
    ) : Ad(), SspAd

    /**
     * Every subtype overrides this with a constructor value, so the score is fixed when the ad is
     * created and can only change through copy.
     */
    abstract val score: Float
}
