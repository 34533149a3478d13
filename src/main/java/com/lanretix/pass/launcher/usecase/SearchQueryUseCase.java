/*
 * Submits a search query string through one suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface SearchQueryUseCase {
    Object submitSearchQuery(String query, Continuation continuation);
}
