/*
 * Maps an ad object to a network label and reads Branodex-specific fields, using when-branches on
 * Ad subtypes so callers need no casts. Each function stands alone and shares no state.
 */
package com.lanretix.pass.launcher.extension

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.HeaderAdStub

/**
 * Null and any subtype not listed below both give an empty string, so callers cannot tell them
 * apart by the result.
 */
fun Ad?.getNetworkName(): String {
    return when (this) {
        null -> ""
        // AdGeneration
        is Ad.AdgenerationAd,
        is Ad.AdgenerationLargeAd,
        is Ad.AdgenerationBannerAd -> "ad_generation"
        // Google
        is Ad.GoogleAd,
        is Ad.GoogleLargeAd,
        is Ad.GoogleBannerAd -> "google"
        // Branodex
        is Ad.BranodexAd,
        is Ad.BranodexHeaderAd,
        is Ad.BranodexBannerAd,
        is Ad.BranodexCarouselAd -> "branodex"
        // Five
        is Ad.FiveAd,
        is Ad.FiveLargeAd,
        is Ad.FiveBannerAd -> "five"
        else -> ""
    }
}

/**
 * Only the four Branodex subtypes yield a value, and even for them the bid id may be null.
 */
fun Ad.getBidId2(): String? = when(this) {
    is Ad.BranodexAd -> ad.bidId
    is Ad.BranodexBannerAd -> ad.bidId
    is Ad.BranodexHeaderAd -> ad.bidId
    is Ad.BranodexCarouselAd -> ad.bidId
    else -> null
}

fun Ad.BranodexHeaderAd.hasVideo(): Boolean = ad.videoInfo != null

/**
 * Any null link in the receiver chain gives false, so a missing stub counts as having no video.
 */
fun HeaderAdStub?.hasVideoInfo(): Boolean = this?.ad?.ad?.videoInfo != null
