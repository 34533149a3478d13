/*
 * Declares start-up work as suspend functions: they fetch and save the init condition, check
 * whether an update is required, load config, clear cache, sync user data, and apply a policy
 * callback that takes a Long and a Boolean.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.InitCondition;
import kotlin.coroutines.Continuation;

public interface AppInitUseCase {
    Object applyPolicy(kotlin.jvm.functions.Function2<Long, Boolean, kotlin.Unit> policy, Continuation continuation);

    Object fetchInitCondition(Continuation continuation);

    Object checkUpdateRequired(Continuation continuation);

    Object clearCache(Continuation continuation);

    Object loadConfig(Continuation continuation);

    Object saveInitCondition(InitCondition initCondition, Continuation continuation);

    Object syncUserData(Continuation continuation);
}
