/*
 * Contract for Synapse. Config, tracking and analytics calls are plain functions. Only loading
 * unread notifications suspends, and it returns a list of SynapseItem.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.SynapseConfig
import com.lanretix.pass.launcher.entity.SynapseItem

interface SynapseRepository {
    fun trackServiceListItemShown(id: String, lastNotificationId: String)

    fun trackSideMenuOpened()

    fun applyConfig(config: SynapseConfig)

    suspend fun loadUnreadNotifications(): List<SynapseItem>

    fun sendAnalytics()

    fun setPlayAdvertisingId(adId: String, enabled: Boolean)
}
