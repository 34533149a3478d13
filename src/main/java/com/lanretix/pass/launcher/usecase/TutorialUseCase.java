/*
 * Completes the tutorial, fetches its steps, and streams its progress as a Flow.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface TutorialUseCase {
    Object completeTutorial(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeTutorialProgress();

    Object fetchTutorialSteps(Continuation continuation);
}
