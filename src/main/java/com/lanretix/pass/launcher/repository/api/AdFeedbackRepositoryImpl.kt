/*
 * Sends an ad-feedback reason through the ads SDK and turns the SDK's callback into a suspending
 * ApiResult. On success the reported ad's id is published on a state flow, so observers learn
 * which ad was last removed. Failure leaves the flow as it was.
 */
package com.lanretix.pass.launcher.repository.api

import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsService
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.lanretix.pass.launcher.repository.AdFeedbackRepository
import com.lanretix.pass.launcher.result.ApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdFeedbackRepositoryImpl : AdFeedbackRepository {
    /**
     * Starts empty and only ever holds the id from the latest successful feedback; a StateFlow
     * does not re-emit an equal value, so repeated feedback on one ad emits once.
     */
    private val _lastDeleteBitId = MutableStateFlow("")

    override val lastDeleteBitId: Flow<String> = _lastDeleteBitId

    override suspend fun sendFeedback(
        feedbackReason: FeedbackReason,
        adFeedbackData: AdFeedbackData,
    ): ApiResult<Unit> {
        // The coroutine stays suspended until the SDK callback runs, and each branch resumes
        // exactly once; isEnabled is true only for overlay links.
        return suspendCoroutine { continuation ->
            BranodexAdsService.sendFeedback(
                feedbackUrl = adFeedbackData.feedbackUrl,
                reason = feedbackReason,
                isEnabled = adFeedbackData.linkType == AdFeedbackClick.LinkType.OVERLAY,
            ) { isSuccess ->
                if (isSuccess) {
                    // Set before resuming, so a caller that reads lastDeleteBitId after getting
                    // Success already finds this id.
                    _lastDeleteBitId.value = adFeedbackData.adId
                    continuation.resume(value = ApiResult.Success(Unit))
                } else {
                    continuation.resume(value = ApiResult.Failure())
                }
            }
        }
    }
}
