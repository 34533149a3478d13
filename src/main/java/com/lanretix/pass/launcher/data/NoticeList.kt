/*
 * Wraps a list of notices as a single value.
 */
package com.lanretix.pass.launcher.data

data class NoticeList(
    val notices: List<Notice>
)
