/*
 * Sends ad feedback through the repository and relays deletion events from the repository's
 * lastDeleteBitId flow to a caller-supplied callback.
 */
package com.lanretix.pass.launcher.usecase

import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.launcher.entity.AdFeedbackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretix.pass.launcher.repository.AdFeedbackRepository

class AdFeedbackUseCase2(
    private val adFeedbackRepository: AdFeedbackRepository
): AdFeedbackUseCase {
    override suspend fun submitAdFeedback(reason: FeedbackReason, data: AdFeedbackData) =
        adFeedbackRepository.sendFeedback(reason, data)

    override suspend fun sendFeedbackReport(onHideAd: (String?) -> Unit) {
        withContext(Dispatchers.IO) {
            // Collection runs on the IO dispatcher, so onHideAd is invoked there; the call
            // suspends until the flow completes or the caller's coroutine is cancelled.
            adFeedbackRepository.lastDeleteBitId.collect {
                onHideAd(it)
            }
        }
    }
}
