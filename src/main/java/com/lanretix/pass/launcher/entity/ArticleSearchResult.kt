/*
 * Holds a list of articles and a next-page token that defaults to empty, and can be serialized by
 * Moshi or written as a Parcelable.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class ArticleSearchResult(
    val articles: List<Article>,
    @Json(name = "next_page_token") val nextPageToken: String = "",
) : Parcelable
