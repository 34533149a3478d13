/*
 * Models a JSON object whose capitalised "Credentials" key holds four required string fields, with
 * @Json names mapping those keys onto lowerCamelCase properties.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sessions(
    @Json(name = "Credentials")
    var credentials: Credentials
) {
    @JsonClass(generateAdapter = true)
    data class Credentials(
        @Json(name = "AccessKeyId")
        val accessKeyId: String,
        @Json(name = "SecretAccessKey")
        val secretAccessKey: String,
        @Json(name = "SessionToken")
        val sessionToken: String,
        @Json(name = "Expiration")
        val expiration: String
    )
}
