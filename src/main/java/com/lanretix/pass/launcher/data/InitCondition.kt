/*
 * Holds the startup data named in JSON: tabs, user id, settings URLs, update type, token and test
 * maps.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.entity.Tab
import com.squareup.moshi.Json

/**
 * Only tabs and userId have no default; appUpdate maps "force" or "recommend" to an UpdateType.
 */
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
) {
    /**
     * 更新タイプ
     */
    enum class UpdateType {
        /**
         * アプリのアップデート強制.
         */
        @Json(name = "force")
        Force,

        /**
         * アプリのアップデート推奨.
         */
        @Json(name = "recommend")
        Recommend
    }
}
