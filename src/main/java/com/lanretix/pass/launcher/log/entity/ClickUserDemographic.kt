/*
 * Defines the log entry for a user-attribute selection, sent under LogAction.Click2 with an
 * optional gender and birth year. The companion turns a Gender into the string stored in the
 * gender field.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ユーザ属性の選択を記録するログデータ
 *
 * @param location 画面
 * @param target 選択した項目
 * @param gender 性別
 * @param birthYear 生年
 */
@JsonClass(generateAdapter = true)
data class ClickUserDemographic(
    val location: String,
    val target: String,
    val gender: String?,
    @Json(name = "birth_year") val birthYear: Int?
) : LogData(LogAction.Click2) {

    companion object {

        /**
         * A null gender, or any value not listed, yields null. OTHER is written as the plural
         * "others".
         */
        fun toLogValue(gender: Gender?) = when (gender) {
            Gender.MALE -> "male"
            Gender.FEMALE -> "female"
            Gender.OTHER -> "others"
            else -> null
        }
    }
}
