/*
 * Declares handling of PonkatsuMission: completing one, reading the InitCondition, loading or
 * refreshing missions through suspend calls, and observing them as a Flow.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.InitCondition;
import com.lanretix.pass.launcher.entity.PonkatsuMission;
import kotlin.coroutines.Continuation;

public interface PonkatsuMissionUseCase {
    void completeMission(PonkatsuMission ponkatsuMission);

    InitCondition getInitCondition();

    Object loadMissions(Continuation continuation);

    Object refreshMissions(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeMissions();
}
