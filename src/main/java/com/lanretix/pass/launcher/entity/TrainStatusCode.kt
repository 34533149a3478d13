package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonClass

/**
 * 列車運行情報データクラス.
 *
 * @property code ステータスコード.
 * @constructor 指定したコード値を持つデータを生成する.
 */
@JsonClass(generateAdapter = true)
data class TrainStatusCode(val code: String?) {
    /** 列車運行状態コード. */
    val trainStatus by lazy {
        // Resolved once, on first access. A null or unlisted code yields UNKNOWN.
        TrainStatus.find(code)
    }
}
