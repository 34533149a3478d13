/*
 * Adapts the Synapse Android library to the app's SynapseRepository by forwarding analytics events
 * and configuration to the library's static entry points, and by converting library app items into
 * the app's SynapseItem entity. Every library call uses the Context given at construction.
 * loadUnreadNotifications chains two library callbacks into one suspending call.
 */
package com.lanretix.pass.launcher.repository.api

import android.content.Context
import com.lanretix.pass.launcher.entity.SynapseConfig
import com.lanretix.pass.launcher.entity.SynapseItem
import com.thebitcellar.synapse.kddi.android.library.Synapse
import com.thebitcellar.synapse.kddi.android.library.SynapseAnalytics
import com.thebitcellar.synapse.kddi.android.library.SynapseAppItem
import com.thebitcellar.synapse.kddi.android.library.SynapseListCallback
import com.thebitcellar.synapse.kddi.android.library.SynapseNotificationCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.lanretix.pass.launcher.repository.SynapseRepository

class SynapseDataSourceImpl(private val context: Context) : SynapseRepository {

    /**
     * Copies the eleven fields one to one, in the order SynapseItem's constructor takes them.
     */
    private fun toSynapseItem(synapseAppItem: SynapseAppItem): SynapseItem {
        return SynapseItem(
            synapseAppItem.id,
            synapseAppItem.categoryName,
            synapseAppItem.appName,
            synapseAppItem.serviceName,
            synapseAppItem.unreadNotificationCount,
            synapseAppItem.notificationTextList,
            synapseAppItem.darkIconUrl,
            synapseAppItem.lightIconUrl,
            synapseAppItem.targetUrl,
            synapseAppItem.targetUrlFallback,
            synapseAppItem.lastNotificationId,
        )
    }

    override fun trackServiceListItemShown(id: String, lastNotificationId: String) {
        SynapseAnalytics.trackServiceListItemShownEvent(context, id, lastNotificationId)
    }

    override fun trackSideMenuOpened() {
        SynapseAnalytics.trackSideMenuOpenedEvent(context)
    }

    override fun applyConfig(config: SynapseConfig) {
        // The library's SynapseConfig is written with its full package name because the imported
        // name SynapseConfig refers to the app's entity.
        com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setMenuName(config.menuName)
        // The logging and cache flags are applied only in debug mode, while the menu name and DMP
        // targeting are set on every call.
        if (config.isDebugMode) {
            com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setDebugMode(true)
            com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setLogEnabled(config.enabledLog)
            com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setCacheEnabled(config.enableCache)
        }
        com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setDmpTargetingEnabled(config.enabledDmpTargeting)
    }

    /**
     * Loads unread notifications first and, when that finishes, loads the list and resumes with it
     * mapped to SynapseItem. The unread count from the first callback is not used, and the
     * coroutine stays suspended until onLoadingListFinished runs.
     */
    override suspend fun loadUnreadNotifications(): List<SynapseItem> = suspendCoroutine { continuation ->
        Synapse.loadUnreadNotification(context, object : SynapseNotificationCallback {
            override fun onLoadingNotificationFinished(unreadNotificationCount: Int) {
                Synapse.loadList(context, object : SynapseListCallback {
                    override fun onLoadingListFinished(list: MutableList<SynapseAppItem>) =
                        continuation.resume(list.map { synapseAppItem -> toSynapseItem(synapseAppItem) })
                })
            }
        })
    }

    override fun sendAnalytics() {
        SynapseAnalytics.send(context)
    }

    override fun setPlayAdvertisingId(adId: String, enabled: Boolean) {
        com.thebitcellar.synapse.kddi.android.library.SynapseConfig.setPlayAdvertisingId(adId, enabled)
    }
}
