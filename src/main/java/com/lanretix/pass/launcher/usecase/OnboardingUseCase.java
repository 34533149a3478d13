/*
 * Marks onboarding complete through one suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface OnboardingUseCase {
    Object completeOnboarding(Continuation continuation);
}
