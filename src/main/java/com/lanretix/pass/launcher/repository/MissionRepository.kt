/*
 * Contract for Ponkatsu missions. Every call suspends and takes the auth token. Entry and the
 * mission fetch return a PonkatsuMission, achievement and point posts return a ServerMessage, and
 * the app-launch post reports only success or failure.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.PonkatsuMission
import com.lanretix.pass.launcher.entity.ServerMessage
import com.lanretix.pass.launcher.result.DataResult

interface MissionRepository {
    suspend fun getPonkatsuMission(authToken: String): DataResult<PonkatsuMission>

    suspend fun postAchievement(authToken: String, campaignId: Int, missionId: Int): DataResult<ServerMessage>

    suspend fun postAppLaunch(authToken: String, campaignId: Int): DataResult<Unit>

    suspend fun postEntry(authToken: String, campaignId: Int): DataResult<PonkatsuMission>

    suspend fun postGivePoint(authToken: String, campaignId: Int, missionId: Int): DataResult<ServerMessage>
}
