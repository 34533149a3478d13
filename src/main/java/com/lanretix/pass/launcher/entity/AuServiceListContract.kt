/*
 * Defines a service-list section as a list of rows, each holding a title and an icon URL together
 * with its SynapseItem.
 */
package com.lanretix.pass.launcher.entity

class AuServiceListContract {
    sealed class Section {
        data class AuServiceListSection(val rows: List<AuServiceRow>) : Section()
    }

    data class AuServiceRow(
        val title: String,
        val iconUrl: String,
        val synapseAppItem: SynapseItem
    )
}
