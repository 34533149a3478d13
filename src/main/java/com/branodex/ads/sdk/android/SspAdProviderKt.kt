/*
 * Resumes a bid continuation with a result. If resumeWith throws IllegalStateException because the
 * continuation was already resumed, the error is logged with the ad unit and not rethrown.
 */
@file:JvmName("SspAdProviderKt")

package com.branodex.ads.sdk.android

import android.util.Log
import kotlin.coroutines.Continuation

/**
 * [Continuation] リジューム用ヘルパー
 * Continuation#resumeWith は呼び出し回数が一度に制限されているためこれを使う
 */
@Suppress("FunctionName")
fun Continuation<SspAdProvider.BidResult>.resume(bidResult: SspAdProvider.BidResult) {
    try {
        resumeWith(Result.success(bidResult))
    } catch (e: IllegalStateException) {
        Log.e("BranodexAdsService", "SspAdProvider.bid(adUnit=${bidResult.ssp.adUnitId}) IllegalStateException : ${e.cause} message = ${e.message}")
    }
}
