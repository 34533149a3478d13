/*
 * Fetches a session token for a given string and reports whether a token exists.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface SessionTokenUseCase {
    Object fetchSessionToken(String token, Continuation continuation);

    boolean hasSessionToken();
}
