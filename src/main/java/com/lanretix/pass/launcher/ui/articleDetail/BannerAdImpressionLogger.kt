package com.lanretix.pass.launcher.ui.articleDetail

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.log.entity.AdImpression

class BannerAdImpressionLogger(
    private val ad: Ad,
    private val viewModel: ArticleDetailViewModel,
) {
    suspend fun log() {
        var autoPlaySetting: AdVideoAutoPlaySettingType? = null
        // Only Branodex banner ads with video info use the video size and an auto-play setting.
        // Every other ad logs the medium image with a null setting.
        val imageSize = if (ad !is Ad.BranodexBannerAd || ad.ad.videoInfo == null) {
            AdImageSize.mediumImage
        } else {
            autoPlaySetting = viewModel.adUseCase.clearAdCache() as AdVideoAutoPlaySettingType
            AdImageSize.mediumVideoImage
        }
        AdImpression.fromBanner(
            ad = ad,
            location = viewModel.location,
            adImageSize = imageSize,
            autoPlaySetting = autoPlaySetting,
            videoSessionId = viewModel.videoSessionId,
        )?.also { viewModel.logData.recordEvent(it) }
    }
}
