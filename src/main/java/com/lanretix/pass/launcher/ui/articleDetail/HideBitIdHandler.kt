/*
 * Marks the current banner as hidden when a hide request carries its bid ID, then cancels the
 * given scope so later requests go unheard.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import com.lanretix.pass.launcher.extension.getBidId2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class HideBitIdHandler(
    private val viewModel: ArticleDetailViewModel,
    private val scope: CoroutineScope,
) : (String) -> Unit {
    override fun invoke(hideBitId: String) {
        // Without a loaded banner the request is ignored.
        val ad = viewModel.bannerAd.value ?: return
        if (ad.getBidId2() == hideBitId) {
            viewModel.hiddenState.postValue(true)
            // The ad is hidden, so stop listening for further hide requests
            scope.cancel()
        }
    }
}
