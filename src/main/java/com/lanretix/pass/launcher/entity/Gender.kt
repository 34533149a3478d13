/*
 * Gender values that Moshi reads and writes as lowercase JSON strings.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json

enum class Gender {
    @Json(name = "female") FEMALE,
    @Json(name = "male") MALE,
    @Json(name = "other") OTHER
}
