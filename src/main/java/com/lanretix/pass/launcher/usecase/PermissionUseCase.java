/*
 * Checks, requests and revokes permissions, each through a suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface PermissionUseCase {
    Object checkPermissions(Continuation continuation);

    Object requestPermissions(Continuation continuation);

    Object revokePermissions(Continuation continuation);
}
