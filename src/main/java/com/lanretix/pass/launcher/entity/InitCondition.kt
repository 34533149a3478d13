/*
 * Holds the startup data that Moshi decodes with a generated adapter. The properties tabs and
 * user_id have no defaults, so their keys must be present. Every other property falls back to its
 * default when its key is missing.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitCondition(
    var tabs: List<Tab>,
    @Json(name = "user_id") val userId: Long,
    var settings: List<SettingUrl> = emptyList(),
    @Json(name = "app_update") var appUpdate: UpdateType? = null,
    var token: String = "",
    @Json(name = "is_new_user") var isNewUser: Boolean = true,
    @Json(name = "ab_tests") var abTests: Map<String, Any>? = null,
    var auid: Map<String, Any>? = null,
    @Json(name = "last_liked_datetime") var lastLikedDatetime: String? = null,
    @Json(name = "ponkatsu_mission") var ponkatsuMission: PonkatsuMission? = null,
) {
    enum class UpdateType {
        @Json(name = "force") Force, @Json(name = "recommend") Recommend
    }
}
