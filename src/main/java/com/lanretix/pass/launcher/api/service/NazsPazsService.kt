/*
 * Declares two sync calls that take no Authorization header and discard the response body. One
 * sends uid, ac and bundle as query parameters, and the other sends a Nazs object as the request
 * body.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.Nazs
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NazsPazsService {

    @GET("/api/v2/sync/app")
    suspend fun postPazs(
        @Query("uid") uid: String,
        @Query("ac") ac: String,
        @Query("bundle") bundle: String,
    ): Response<Unit>

    @POST("/api/v2/sync")
    suspend fun postNazs(
        @Body nazs: Nazs,
    ): Response<Unit>
}
