/*
 * Exposes the mission endpoints of ponkatsuMissionService through the MissionRepository interface,
 * each method passing its arguments unchanged to the matching service call inside safeApiCall. The
 * class keeps no state, and every call reads the service from the injected ApiServiceFactory when
 * it runs.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.repository.MissionRepository

class PonkatsuMissionRepositoryImpl(private val apiAdapter: ApiServiceFactory) : MissionRepository {
    /**
     * The return type is not declared; it is inferred from what safeApiCall yields for the service
     * result, and the other four methods follow the same pattern.
     */
    override suspend fun getPonkatsuMission(authToken: String) = safeApiCall {
        apiAdapter.ponkatsuMissionService.getPonkatsuMission(authToken)
    }

    override suspend fun postAchievement(authToken: String, campaignId: Int, missionId: Int) = safeApiCall {
        apiAdapter.ponkatsuMissionService.postAchievement(authToken, campaignId, missionId)
    }

    override suspend fun postAppLaunch(authToken: String, campaignId: Int) = safeApiCall {
        apiAdapter.ponkatsuMissionService.postAppLaunch(authToken, campaignId)
    }

    override suspend fun postEntry(authToken: String, campaignId: Int) = safeApiCall {
        apiAdapter.ponkatsuMissionService.postEntry(authToken, campaignId)
    }

    override suspend fun postGivePoint(authToken: String, campaignId: Int, missionId: Int) = safeApiCall {
        apiAdapter.ponkatsuMissionService.postGivePoint(authToken, campaignId, missionId)
    }
}
