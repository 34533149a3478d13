/*
 * Bundles one carousel ad with its id, two placement values, url and caption string for a content
 * row.
 */
package com.lanretix.pass.launcher.entity

import com.branodex.ads.sdk.android.Ad

data class CarouselAdContentRowItem(
    val id: Long,
    val carouselAd: Ad.BranodexCarouselAd,
    val placement: Int,
    val url: String,
    val listPlacement: Int,
    val maxLengthCaption: String
)
