/*
 * Models a promotion lottery result read from JSON via Moshi field names, and renders the code's
 * expiry date as display text.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.extension.formatDate
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Date

data class PointProgramPromoCodeData constructor(

    val status: Status,

    @Json(name = "promotion_code")
    val promotionCode: String?,

    @Json(name = "view_end_at")
    val viewEndAt: Date,

    @Json(name = "promotion_code_expire_at")
    val promotionCodeExpireAt: Date
) : Serializable {

    /**
     * Only the JSON strings win and lose map to these constants.
     */
    enum class Status {
        @Json(name = "win")
        WIN,

        @Json(name = "lose")
        LOSE
    }

    companion object {
        /**
         * Month and day are unpadded, hours and minutes are two digits, and EEE adds a weekday
         * name.
         */
        private const val DATE_FORMAT = "yyyy/M/d(EEE)HH:mm"
    }

    /**
     * Recomputed on each read.
     */
    val promotionCodeExpireAtStr: String
        get() {
            return promotionCodeExpireAt.formatDate(
                DATE_FORMAT
            )
        }
}
