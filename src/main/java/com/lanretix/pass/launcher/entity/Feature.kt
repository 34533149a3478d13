package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json

/**
 * A feature (special page) row of a tab: its id, the banner image and the page it opens.
 */
data class Feature(
    val id: Int,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "content_url") val contentUrl: String
)
