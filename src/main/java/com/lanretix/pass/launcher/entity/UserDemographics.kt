package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ユーザ属性.
 *
 * @property gender 性別区分.
 * @property birthYear 生年.
 * @constructor 指定した値を持つ属性データを生成する.
 */
@JsonClass(generateAdapter = true)
data class UserDemographics(@Json(name = "gender_name") val gender: Gender?,
                            @Json(name = "birth_year") val birthYear: Int?)
