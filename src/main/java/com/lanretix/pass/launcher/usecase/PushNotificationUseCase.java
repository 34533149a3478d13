/*
 * Declares push handling: suspend calls fetch a push token, act on an action id, and process a
 * PushPayload together with a StandbyBucketStatus. A synchronous getter returns the standby bucket
 * interval as a long.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.PushPayload;
import com.lanretix.pass.launcher.entity.StandbyBucketStatus;
import kotlin.coroutines.Continuation;

public interface PushNotificationUseCase {
    Object fetchPushToken(Continuation continuation);

    Object handlePushAction(int actionId, Continuation continuation);

    Object processPushPayload(PushPayload pushPayload, StandbyBucketStatus standbyBucketStatus, Continuation continuation);

    long getStandbyBucketInterval();
}
