/*
 * Carries a single Branodex ad, either the video kind or the banner kind, between screens by
 * writing it into a Bundle as JSON with setBundle and rebuilding it with getData. Each ad kind has
 * its own JSON key, and the score travels beside it as a float. The instance methods branch on the
 * wrapped ad's kind to expose its click URL, bid id and display texts, returning null or an empty
 * string for other kinds.
 */
package com.lanretix.pass.launcher.entity

import android.os.Bundle
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexOverlayAdsResponse
import com.lanretix.pass.launcher.log.AdClickIds
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class FullScreenBranodexVideoAd(val ad: Ad) {
    companion object {
        private const val ARG_BRANODEX_AD = "branodex_ad"
        private const val ARG_BRANODEX_BANNER_AD = "branodex_banner_ad"
        private const val ARG_AD_SCORE = "ad_score"

        /**
         * Unknown keys are skipped on decode, so stored JSON with extra fields still reads back,
         * and default values are written so they survive the round trip.
         */
        private val json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
        }

        /**
         * Returns null when arguments is null, when neither ad key is present, or when decoding
         * throws. The video key is checked before the banner key, so if both are set the video ad
         * wins. A missing score reads as 0.
         */
        fun getData(arguments: Bundle?): FullScreenBranodexVideoAd? {
            try {
                val score = arguments?.getFloat(ARG_AD_SCORE) ?: 0F
                val branodexAdString = arguments?.getString(ARG_BRANODEX_AD)

                if (branodexAdString != null) {
                    json.decodeFromString<BranodexAdsResponse.Ad>(branodexAdString).let {
                        return FullScreenBranodexVideoAd(Ad.BranodexAd(it, emptyList(), score))
                    }
                }

                val branodexBannerAdString = arguments?.getString(ARG_BRANODEX_BANNER_AD)
                if (branodexBannerAdString != null) {
                    json.decodeFromString<BranodexOverlayAdsResponse.Ad>(branodexBannerAdString).let {
                        return FullScreenBranodexVideoAd(Ad.BranodexBannerAd(it, emptyList(), score))
                    }
                }
            } catch (e: IllegalArgumentException) {
                return null
            }

            return null
        }

        fun setBundle(arguments: Bundle, ad: Ad) {
            when (ad) {
                is Ad.BranodexAd -> {
                    arguments.putSerializable(
                        ARG_BRANODEX_AD,
                        json.encodeToString(ad.ad)
                    )
                }
                is Ad.BranodexBannerAd -> {
                    arguments.putSerializable(
                        ARG_BRANODEX_BANNER_AD,
                        json.encodeToString(ad.ad)
                    )
                }
                else -> Unit
            }
            // Written for every ad kind, but getData only restores the two Branodex kinds.
            arguments.putFloat(ARG_AD_SCORE, ad.score)
        }
    }

    fun createClickUrl(duId: String): String? {
        return when (ad) {
            is Ad.BranodexAd -> {
                // For example, a url of c={CLICK_ID}&d={DEVICE_ID} with click id abc and duId d1
                // becomes c=abc&d=d1, while banner URLs are returned unchanged.
                val clickId = AdClickIds.getOrCreateClickId(ad)
                // Fill the URL template placeholders with the click id and device id
                ad.ad.url.replace("{CLICK_ID}", clickId)
                    .replace("{DEVICE_ID}", duId)
            }
            is Ad.BranodexBannerAd -> ad.ad.url
            else -> null
        }
    }

    /**
     * Ad kinds other than the two Branodex ones give an empty string.
     */
    fun getBidId(): String {
        return when (ad) {
            is Ad.BranodexAd -> ad.ad.bidId
            is Ad.BranodexBannerAd -> ad.ad.bidId
            else -> ""
        }
    }

    fun getPrSponsorText(): String? {
        return when (ad) {
            is Ad.BranodexAd -> ad.ad.prSponsorText
            is Ad.BranodexBannerAd -> ad.ad.prSponsorText
            else -> null
        }
    }

    fun getPrTypeText(): String? {
        return when (ad) {
            is Ad.BranodexAd -> ad.ad.prTypeText
            is Ad.BranodexBannerAd -> ad.ad.prTypeText
            else -> null
        }
    }

    fun getTitle(): String? {
        return when (ad) {
            is Ad.BranodexAd -> ad.ad.title
            is Ad.BranodexBannerAd -> ad.ad.title
            else -> null
        }
    }

    fun getVideoInfo(): BranodexAdsResponse.VideoInfo? {
        return when (ad) {
            is Ad.BranodexAd -> ad.ad.videoInfo
            is Ad.BranodexBannerAd -> ad.ad.videoInfo
            else -> null
        }
    }
}
