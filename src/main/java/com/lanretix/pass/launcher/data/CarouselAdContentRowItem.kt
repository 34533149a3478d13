/*
 * Immutable row model that pairs one carousel ad's content with its link, placement positions and
 * display hints.
 */
package com.lanretix.pass.launcher.data

import ads.AdContent

data class CarouselAdContentRowItem(
    val id: Long,
    val carouselAd: AdContent.AdCarouselContent,
    val placement: Int,
    val url: String,
    val isChangeTextColor: Boolean,
    val listPlacement: Int,
    val longestCaption: String
)
