/*
 * Declares a single suspending call, startSession, which takes a Kotlin Continuation.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface SessionUseCase2 {
    Object startSession(Continuation continuation);
}
