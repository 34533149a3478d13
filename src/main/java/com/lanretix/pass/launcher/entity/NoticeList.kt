/*
 * Holds the notices array read from a JSON object's notices key.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeList(
    val notices: List<Notice>,
)
