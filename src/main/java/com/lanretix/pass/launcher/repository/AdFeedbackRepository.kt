/*
 * Contract for ad feedback. sendFeedback suspends and reports its outcome as ApiResult<Unit>, and
 * lastDeleteBitId exposes a Flow of strings.
 */
package com.lanretix.pass.launcher.repository

import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.launcher.entity.AdFeedbackData
import kotlinx.coroutines.flow.Flow
import com.lanretix.pass.launcher.result.ApiResult

interface AdFeedbackRepository {
    val lastDeleteBitId: Flow<String>

    suspend fun sendFeedback(feedbackReason: FeedbackReason, adFeedbackData: AdFeedbackData,): ApiResult<Unit>
}
