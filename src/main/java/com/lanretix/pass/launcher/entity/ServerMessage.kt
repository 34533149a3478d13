/*
 * Carries one non-null message string that Moshi reads from and writes to JSON.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerMessage(
    val message: String
)
