/*
 * Wraps a bare list of articles so that Moshi can read it and it can be passed as a Parcelable.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Articles(
    val articles: List<Article>
) : Parcelable
