/*
 * Holds one link between a system auid and a user id, with an enabled flag and created and updated
 * strings, mapped from snake_case JSON keys.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuidConnection(
    @Json(name = "system_auid")
    var systemAuid: String,
    @Json(name = "user_id")
    var userId: Int,
    var enabled: Boolean,
    @Json(name = "created_at")
    var createdAt: String,
    @Json(name = "updated_at")
    var updatedAt: String
)
