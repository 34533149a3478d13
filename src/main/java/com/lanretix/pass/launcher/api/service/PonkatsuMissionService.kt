/*
 * Declares the mission calls: fetch the PonkatsuMission, enter a campaign, report an app launch,
 * and claim points or record an achievement for a mission. Every call sends the token as the
 * Authorization header and puts integer ids into the URL path.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.PonkatsuMission
import com.lanretix.pass.launcher.entity.ServerMessage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PonkatsuMissionService {
    @GET("/v1/ponkatsu_mission")
    suspend fun getPonkatsuMission(
        @Header("Authorization") authToken: String,
    ): Response<PonkatsuMission>

    /**
     * Entry decodes a PonkatsuMission body, the same type that the fetch returns.
     */
    @POST("/v1/ponkatsu_mission/{campaign_id}/entry")
    suspend fun postEntry(
        @Header("Authorization") authToken: String,
        @Path("campaign_id") campaign_id: Int,
    ): Response<PonkatsuMission>

    @POST("/v1/ponkatsu_mission/{campaign_id}/app_launch")
    suspend fun postAppLaunch(
        @Header("Authorization") authToken: String,
        @Path("campaign_id") campaign_id: Int,
    ): Response<Unit>

    /**
     * Give-point and achievement have the same shape and differ only in the path segment before
     * mission_id. Both decode a ServerMessage.
     */
    @POST("/v1/ponkatsu_mission/{campaign_id}/give_point/{mission_id}")
    suspend fun postGivePoint(
        @Header("Authorization") authToken: String,
        @Path("campaign_id") campaign_id: Int,
        @Path("mission_id") mission_id: Int,
    ): Response<ServerMessage>

    @POST("/v1/ponkatsu_mission/{campaign_id}/achievement/{mission_id}")
    suspend fun postAchievement(
        @Header("Authorization") authToken: String,
        @Path("campaign_id") campaign_id: Int,
        @Path("mission_id") mission_id: Int,
    ): Response<ServerMessage>

}
