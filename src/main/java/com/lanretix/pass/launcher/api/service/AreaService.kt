/*
 * Declares the Retrofit call that fetches one prefecture's city list, sending the caller's token
 * unchanged as the Authorization header.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.City
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AreaService {
    @GET("/v1/prefecture/{prefectureId}/cities")
    suspend fun getCities(
        @Header("Authorization") authToken: String,
        @Path("prefectureId") prefectureId: Int,
    ): Response<List<City>>
}
