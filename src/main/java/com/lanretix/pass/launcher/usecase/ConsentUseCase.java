/*
 * Loads and saves a consent status string through suspend calls.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface ConsentUseCase {
    Object loadConsentStatus(Continuation continuation);

    Object saveConsentStatus(String status, Continuation continuation);
}
