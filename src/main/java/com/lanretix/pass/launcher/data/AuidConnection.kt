package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json

/**
 * auID連携情報
 *
 * @property systemAuid auIDシステム識別子
 * @property userId ユーザID
 * @property enabled auID連携有効/無効フラグ
 * @property createdAt 登録日時
 * @property updatedAt 更新日時
 */

data class AuidConnection(
    @Json(name = "system_auid") var systemAuid : String,
    @Json(name = "user_id") var userId : Int,
    var enabled : Boolean,
    @Json(name = "created_at") var createdAt : String,
    @Json(name = "updated_at") var updatedAt : String
)
