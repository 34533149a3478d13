/*
 * Declares ad feedback as two suspend calls: one sends a feedback report and takes a callback that
 * accepts a String, the other submits a FeedbackReason together with its AdFeedbackData.
 */
package com.lanretix.pass.launcher.usecase;

import com.branodex.ads.sdk.android.FeedbackReason;
import com.lanretix.pass.launcher.entity.AdFeedbackData;
import kotlin.coroutines.Continuation;

public interface AdFeedbackUseCase {
    Object sendFeedbackReport(kotlin.jvm.functions.Function1<String, kotlin.Unit> callback, Continuation continuation);

    Object submitAdFeedback(FeedbackReason feedbackReason, AdFeedbackData adFeedbackData, Continuation continuation);
}
