/*
 * Passes notice-list events on to the Synapse repository and records click and impression logs for
 * notice rows. Both logs describe a row as its app name, a colon and its first notification text.
 * Impressions are deduplicated by a set of keys built from that description and the row index. The
 * set lasts until clearNoticeList empties it, after which the same rows are logged again.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.AuNoticeListContract
import com.lanretix.pass.launcher.log.entity.AllServiceClick
import com.lanretix.pass.launcher.log.entity.AllServiceImpression
import com.lanretix.pass.launcher.repository.SynapseRepository

internal class SynapseNoticeUseCase(
    private val synapseRepository: SynapseRepository,
    private val appLogUseCase: LogRecorderUseCase
) : AuNoticeListUseCase {

    private val sentImpLogs = HashSet<String>()

    override fun loadNotices() {
        synapseRepository.sendAnalytics()
    }

    override fun refreshNotices() {
        synapseRepository.trackSideMenuOpened()
    }

    override fun clearNoticeList() {
        sentImpLogs.clear()
    }

    override fun onNoticeClicked(
        item: AuNoticeListContract.AuNoticeRow,
        index: Int,
        location: String
    ) {
        // first() throws if the notification text list is empty, so every clicked or shown row
        // needs at least one text.
        val first = item.synapseAppItem.notificationTextList.first()
        val description = item.synapseAppItem.appName + ":" + first
        val event =
            AllServiceClick(
                location = location,
                target = description,
                placement = index
            )

        appLogUseCase.recordEvent(event)
    }

    override fun onNoticeDismissed(
        item: AuNoticeListContract.AuNoticeRow,
        index: Int,
        location: String
    ) {
        val synapseAppItem = item.synapseAppItem
        val first = synapseAppItem.notificationTextList.first()
        val description = synapseAppItem.appName + ":" + first
        val impression = AllServiceImpression(
            location = location,
            target = description,
            placement = index
        )

        // The key is Pair.toString, so target "Mail:Hi" at index 2 gives "(Mail:Hi, 2)". Location
        // is not part of the key, so the same row and index shown at another location is skipped.
        val entity = Pair(impression.target, impression.placement).toString()
        if (sentImpLogs.contains(entity)) {
            return
        }

        appLogUseCase.recordEvent(impression)

        // The key is added only after recordEvent returns. The repository tracking below runs only
        // for keys seen for the first time.
        sentImpLogs.add(entity)

        synapseRepository.trackServiceListItemShown(
            id = synapseAppItem.id,
            lastNotificationId = synapseAppItem.lastNotificationId
        )
    }
}
