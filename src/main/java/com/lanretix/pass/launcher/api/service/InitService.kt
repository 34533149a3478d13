/*
 * Declares the form-encoded POST that sends device and app details and decodes an InitCondition.
 * It takes no Authorization header.
 */
package com.lanretix.pass.launcher.api.service

import com.lanretix.pass.launcher.entity.InitCondition
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InitService {
    /**
     * Only conversion_param may be null, and then it is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/v1/init")
    suspend fun getInitCondition(
        @Field("duid") duid: String,
        @Field("adid") adid: String,
        @Field("bundle_identifier") bundleID: String,
        @Field("app_version") appVersion: String,
        @Field("device_name") deviceName: String,
        @Field("os_name") osName: String,
        @Field("os_version") osVersion: String,
        @Field("conversion_param") conversionParam: String?,
    ): Response<InitCondition>
}
