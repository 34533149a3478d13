package com.lanretix.pass.launcher.ui.articleDetail

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import kotlinx.coroutines.flow.FlowCollector

class FullScreenVideoAdResultCollector(
    private val viewModel: ArticleDetailViewModel,
) : FlowCollector<FullScreenBranodexVideoAdResult?> {
    override suspend fun emit(value: FullScreenBranodexVideoAdResult?) {
        val result = value ?: return
        val ad = viewModel.bannerAd.value as? Ad.BranodexBannerAd ?: return
        // A result is applied only when its bid ID matches the current Branodex banner. Null results
        // and non-Branodex banners are ignored.
        if (result.targetAdBidId == ad.ad.bidId) {
            viewModel.fullScreenAdResult.value = result
            viewModel.fullScreenVideoAdController.clearVideoAds()
            viewModel.isVideoAdVisible.postValue(true)
        }
    }
}
