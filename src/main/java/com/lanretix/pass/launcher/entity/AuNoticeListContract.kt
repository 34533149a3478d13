/*
 * Defines a notice-list section as a list of rows, each pairing notification text, an app name and
 * an icon URL with a SynapseItem.
 */
package com.lanretix.pass.launcher.entity

class AuNoticeListContract {
    sealed class Section {
        data class AuNoticeListSection(val rows: List<AuNoticeRow>) : Section()
    }

    data class AuNoticeRow(
        val notificationText: String,
        val appName: String,
        val iconUrl: String,
        val synapseAppItem: SynapseItem
    )
}
