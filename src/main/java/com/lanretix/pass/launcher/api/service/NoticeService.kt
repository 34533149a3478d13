/*
 * Declares the call that fetches notices, passing num as a query parameter and the token unchanged
 * as the Authorization header.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.NoticeList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface NoticeService {
    @GET("/v1/notices")
    suspend fun getNotices(
        @Header("Authorization") authToken: String,
        @Query("num") num: Int,
    ): Response<NoticeList>
}
