package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * [District]配下のエンティティ
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Prefecture(
    val id: Int,
    val name: String,
    @Json(name = "district_id")
    val districtId: Int,
    val priority: Int
) : Parcelable
