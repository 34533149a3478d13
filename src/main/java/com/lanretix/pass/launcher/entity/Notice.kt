/*
 * Describes a notice read from JSON, with snake_case keys mapped through @Json, and can be written
 * into a Parcel through @Parcelize.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
class Notice(
    val id: Long,
    val title: String?,
    val position: Int?,
    val url: String?,
    val layout: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "start_at") val startAt: Date,
    @Json(name = "end_at") val endAt: Date?,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "banner_url") val bannerUrl: String?,
    val width: Int?,
    val height: Int?,
    @Json(name = "hidden_type") val hiddenType: HiddenType = HiddenType.Click,
) : Parcelable {
    /**
     * Wire values are the lowercase names, and when hidden_type is missing the hiddenType property
     * falls back to Click.
     */
    enum class HiddenType {
        @Json(name = "none") None,
        @Json(name = "impression") Impression,
        @Json(name = "click") Click
    }
}
