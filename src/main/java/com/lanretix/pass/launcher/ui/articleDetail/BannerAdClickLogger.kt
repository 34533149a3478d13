/*
 * Turns a click on a Branodex banner ad into an AdClick event, taking location and video session
 * ID from the view model, and records it in the view model's log data.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.log.entity.AdClick

class BannerAdClickLogger(
    private val ad: Ad.BranodexBannerAd,
    private val viewModel: ArticleDetailViewModel,
    private val clickPlace: AdClick.AdContentType,
    private val playState: AdClick.VideoPlayState,
) {
    suspend fun log() {
        // Image size is fixed to the medium video size, and a null event records nothing.
        AdClick.createBanner(
            ad = ad,
            location = viewModel.location,
            adImageSize = AdImageSize.mediumVideoImage,
            autoPlaySettingType = viewModel.adUseCase.clearAdCache() as AdVideoAutoPlaySettingType,
            contentType = clickPlace,
            videoPlayState = playState,
            videoSessionId = viewModel.videoSessionId,
        )?.also { viewModel.logData.recordEvent(it) }
    }
}
