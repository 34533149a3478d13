package com.lanretix.pass.launcher.repository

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

interface SynapseRepository {
    fun trackServiceListItemShown(id: String, lastNotificationId: String)

    fun trackSideMenuOpened()

    fun applyConfig(config: SynapseConfig)

    suspend fun loadUnreadNotifications(): List<SynapseItem>

    fun sendAnalytics()

    fun setPlayAdvertisingId(adId: String, enabled: Boolean)
}
