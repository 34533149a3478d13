/*
 * Declares mission operations. Suspend calls load, refresh, sync, start, update and cancel
 * missions, claim rewards, and attach an Article to a mission by id. Synchronous getters return
 * mission types, items, id, title, URL and description, along with availability and completion
 * flags.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Article;
import com.lanretix.pass.launcher.entity.Mission;
import com.lanretix.pass.launcher.entity.MissionType;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface MissionUseCase {
    Object attachArticleToMission(Article article, String missionId, Continuation continuation);

    Object cancelMission(Continuation continuation);

    Object claimMissionReward(Continuation continuation);

    Object loadMissionList(Continuation continuation);

    /**
     * getMissionTypes and getMissionItems return raw Lists, so this contract does not fix their
     * element type.
     */
    List getMissionTypes();

    Object refreshMissionList(Continuation continuation);

    String getMissionDescription();

    Object startMission(MissionType missionType, Continuation continuation);

    List getMissionItems();

    Object updateMission(Mission mission, Continuation continuation);

    boolean isMissionAvailable();

    boolean isMissionCompleted();

    String getMissionId();

    String getMissionUrl();

    String getMissionTitle();

    Object syncMissions(Continuation continuation);
}
