package com.lanretix.pass.launcher.repository

import com.branodex.ads.sdk.android.FeedbackReason
import com.branodex.ads.sdk.android.BranodexAdsService
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.lanretix.pass.launcher.result.ApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface AdFeedbackRepository {
    val lastDeleteBitId: Flow<String>

    suspend fun sendFeedback(feedbackReason: FeedbackReason, adFeedbackData: AdFeedbackData,): ApiResult<Unit>
}
