/*
 * Models an inquiry result holding a point total, a card balance and a Ponta link flag, each of
 * which may be null.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuIdInquiry(
    @Json(name = "point_sum") val pointSum: Long?,
    @Json(name = "card_balance") val cardBalance: Long?,
    @Json(name = "is_ponta_link") val isPontaLink: Boolean?
)
