/*
 * Moshi model for a JSON object whose Credentials key holds four strings, mapped from capitalized
 * JSON names to camel-case properties.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json

data class Sessions(@Json(name = "Credentials") var credentials: Credentials) {
    data class Credentials(
        @Json(name = "AccessKeyId") val accessKeyId: String,
        @Json(name = "SecretAccessKey") val secretAccessKey: String,
        @Json(name = "SessionToken") val sessionToken: String,
        @Json(name = "Expiration") val expiration: String
    )
}
