/*
 * Declares the authenticated user calls. Demographics and push settings each have a GET that
 * decodes the stored values and a form POST that sends new ones. The file also covers device-token
 * registration and the auid inquiry, connect and unconnect calls.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.entity.AuidConnection
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.entity.UserDemographics
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserService {

    @GET("/v1/user/demographic")
    suspend fun getDemographic(
        @Header("Authorization") authToken: String,
    ): Response<UserDemographics>

    /**
     * A null gender or birth year is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/v1/user/demographic")
    suspend fun postDemographic(
        @Header("Authorization") authToken: String,
        @Field("gender_name") genderName: String?,
        @Field("birth_year") birthYear: Int?,
    ): Response<Unit>

    @GET("/v1/user/push_setting")
    suspend fun getPushSetting(
        @Header("Authorization") authToken: String,
    ): Response<PushSetting>

    /**
     * Retrofit writes each Boolean as the text true or false. All five flags are required on every
     * post.
     */
    @FormUrlEncoded
    @POST("/v1/user/push_setting")
    suspend fun postPushSetting(
        @Header("Authorization") authToken: String,
        @Field("morning_enable") morningEnable: Boolean,
        @Field("noon_enable") noonEnable: Boolean,
        @Field("evening_enable") eveningEnable: Boolean,
        @Field("night_enable") nightEnable: Boolean,
        @Field("breaking") breaking: Boolean,
    ): Response<Unit>

    /**
     * The device token and the endpoint ARN are both non-null and sent as form fields.
     */
    @FormUrlEncoded
    @POST("/v1/user/device_token")
    suspend fun postDeviceToken(
        @Header("Authorization") authToken: String,
        @Field("device_token") deviceToken: String,
        @Field("endpoint_arn") endpointArn: String,
    ): Response<Unit>

    @GET("/v1/auid/inquiry")
    suspend fun getInquiry(
        @Header("Authorization") authToken: String,
    ): Response<AuIdInquiry>

    /**
     * Connect posts the token to the v2 path, while unconnect uses DELETE on the v1 path. Both
     * decode an AuidConnection.
     */
    @FormUrlEncoded
    @POST("/v2/auid/connect")
    suspend fun connect(
        @Header("Authorization") authToken: String,
        @Field("token") auidToken: String,
    ): Response<AuidConnection>

    @DELETE("/v1/auid/connect")
    suspend fun unconnect(
        @Header("Authorization") authToken: String,
    ): Response<AuidConnection>
}
