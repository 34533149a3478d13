/*
 * Loads the user status through a single suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface UserStatusUseCase {
    Object loadUserStatus(Continuation continuation);
}
