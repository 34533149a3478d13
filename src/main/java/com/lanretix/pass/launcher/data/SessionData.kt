/*
 * Session record with a start time and id; isLaunched starts false and can change later.
 */
package com.lanretix.pass.launcher.data

data class SessionData(
    val startAt: Long,
    val id: String,
    var isLaunched: Boolean = false
)
