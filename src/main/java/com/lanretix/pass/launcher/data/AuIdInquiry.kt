/*
 * Holds an inquiry result mapped from snake_case JSON keys, with every field nullable so that
 * absent values stay null.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.Json

data class AuIdInquiry(
    val stage: Stage?,

    // ステージ情報
    @Json(name = "point_sum")
    val pointSum: Long?,      // ステージポイント累計

    // Ponta情報
    @Json(name = "card_balance")
    val cardBalance: Long?,   // Pontaポイント
    @Json(name = "is_ponta_link")
    val isPontaLink: Boolean? // Ponta連携フラグ
)
