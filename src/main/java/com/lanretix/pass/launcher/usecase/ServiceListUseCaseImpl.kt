package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.AuServiceListContract
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.entity.AllServiceClick
import com.lanretix.pass.launcher.log.entity.AllServiceImpression
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.SynapseRepository

class ServiceListUseCaseImpl(
    private val synapseRepository: SynapseRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val appLogUseCase: LogRecorderUseCase
) : AuServiceListUseCase {

    /**
     * 送信済みのインプレッションログのキーを保持するセット。
     * 重複送信を防ぐ。
     */
    private val sentImpLogs = hashSetOf<String>()

    override fun loadServices() {
        synapseRepository.sendAnalytics()
    }

    override fun refreshServices() {
        synapseRepository.trackSideMenuOpened()
    }

    override fun clearServices() {
        // Clearing lets every service and position log its impression again.
        sentImpLogs.clear()
    }

    override suspend fun fetchServiceList(): AuServiceListContract.Section {
        // No stored flag counts as not hidden; the list is emptied only in staging with the flag
        // set.
        val hideOtoku = deviceDataRepository.observeDebugAuServiceListShowEmptyEnabled().firstOrNull() ?: false
        if (isStagingMode && hideOtoku) {
            return AuServiceListContract.Section.AuServiceListSection(rows = listOf())
        }
        val synapseItems = synapseRepository.loadUnreadNotifications()
        return AuServiceListContract.Section.AuServiceListSection(
            rows = synapseItems.filter { it.serviceName != "au_servicetop_otoku" }.map {
                AuServiceListContract.AuServiceRow(
                    title = it.appName,
                    iconUrl = it.lightIconUrl,
                    synapseAppItem = it
                )
            }
        )
    }

    /**
     * インプレッションを送信済みかチェックして送信する。
     */
    override fun onServiceClicked(
        item: AuServiceListContract.AuServiceRow,
        position: Int,
        location: String
    ) {
        val synapseItem = item.synapseAppItem
        val targetEventLog = AllServiceImpression(
            location = location,
            target = item.synapseAppItem.serviceName,
            placement = position
        )

        // Key pairs service and position, e.g. "(svc, 2)", so the same service at another position
        // logs again.
        val eventLogKey = Pair(
            targetEventLog.target,
            targetEventLog.placement
        ).toString()

        // A repeat skips both the log and markImpressed.
        if (sentImpLogs.contains(eventLogKey)) return

        appLogUseCase.recordEvent(targetEventLog)
        sentImpLogs.add(eventLogKey)

        synapseRepository.trackServiceListItemShown(synapseItem.id, synapseItem.lastNotificationId)
    }

    override fun onServiceLongClicked(
        item: AuServiceListContract.AuServiceRow,
        position: Int,
        location: String
    ) {
        // クリックログ送信
        val targetEventLog = AllServiceClick(
            location = location,
            target = item.synapseAppItem.serviceName,
            placement = position
        )
        // Unlike impressions, long clicks are not de-duplicated and log every time.
        appLogUseCase.recordEvent(targetEventLog)
    }
}
