package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.AuNoticeListContract
import com.lanretix.pass.launcher.extension.isStagingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.SynapseRepository

class NoticeSectionUseCaseImpl(
    private val synapseRepository: SynapseRepository,
    private val deviceDataRepository: DeviceDataRepository
) : TutorialUseCase {
    /**
     * Null until completeTutorial first runs, so observers get null before any count.
     */
    private val _onChangeNoticeCount = MutableStateFlow<Int?>(null)
    private val onChangeNoticeCount: Flow<Int?>
        get() = _onChangeNoticeCount

    /**
     * Rebuilds the section only to refresh the count; the section is dropped and the emitted count
     * returned.
     */
    override suspend fun fetchTutorialSteps(): Int? {
        completeTutorial()
        return _onChangeNoticeCount.value
    }

    override fun observeTutorialProgress(): Flow<Int?> {
        return onChangeNoticeCount
    }

    override suspend fun completeTutorial(): AuNoticeListContract.Section {
        val synapseItems = synapseRepository.loadUnreadNotifications()
        // isNotEmpty keeps first() below from throwing; items without unread notices get no row.
        val auNoticeRows = synapseItems.filter { it.notificationTextList.isNotEmpty() && it.unreadNotificationCount > 0 }
            .map {
                AuNoticeListContract.AuNoticeRow(
                    notificationText = it.notificationTextList.first(),
                    appName = it.appName,
                    iconUrl = it.lightIconUrl,
                    synapseAppItem = it
                )
            }
        val newNoticeCount = fetchNoticeCount(size = auNoticeRows.size)
        _onChangeNoticeCount.emit(newNoticeCount)
        return AuNoticeListContract.Section.AuNoticeListSection(rows = auNoticeRows)
    }

    // In staging mode the stored notice count may override the actual one
    private suspend fun fetchNoticeCount(size: Int): Int {
        if (!isStagingMode) return size
        // No stored flag, or a disabled one, keeps the real row count.
        val noticeEnabled = deviceDataRepository.observeDebugOverrideSynapseBadgeCountEnabled().firstOrNull() ?: return size
        if (!noticeEnabled) return size
        // Enabled but no stored count yields 0.
        return deviceDataRepository.observeDisplaySynapseBadgeCount().firstOrNull() ?: 0
    }
}
