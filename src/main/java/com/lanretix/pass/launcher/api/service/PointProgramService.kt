/*
 * Retrofit endpoints for the point program: one fetches its current state, and the others mark it
 * read, enter it or draw the lottery; each suspend call takes the Authorization header value from
 * the caller on every request.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.PointProgram
import com.lanretix.pass.launcher.entity.PointProgramLotteryResult
import com.lanretix.pass.launcher.entity.PointProgramRead
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface PointProgramService {

    @GET("/v1/ponkatsu")
    suspend fun getPointProgram(
        @Header("Authorization") authToken: String
    ): Response<PointProgram>

    @POST("/v1/ponkatsu/read")
    suspend fun postRead(
        @Header("Authorization") authToken: String
    ): Response<PointProgramRead>

    /**
     * Response<Unit> means only the HTTP status of the entry call is used; no body is parsed.
     */
    @POST("/v1/ponkatsu/entry")
    suspend fun postEntry(
        @Header("Authorization") authToken: String
    ): Response<Unit>

    @POST("/v1/ponkatsu/lottery")
    suspend fun postLottery(
        @Header("Authorization") authToken: String
    ): Response<PointProgramLotteryResult>

}
