/*
 * Connects the notice list to notice storage, read-state records and event logging. Row taps
 * become log events carrying the notice id, title, url, row position and log location. Marking a
 * notice read creates or updates its read record. Loading the list first needs a user id from
 * loadMissions.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NoticeListViewContract
import com.lanretix.pass.launcher.log.entity.NoticeClick
import com.lanretix.pass.launcher.log.entity.NoticeImpression
import com.lanretix.pass.launcher.db.table.NoticeRead
import com.lanretix.pass.launcher.repository.NoticeReadRepository
import com.lanretix.pass.launcher.repository.NoticeRepository

class NoticeUseCaseImpl(
    private val noticeRepository: NoticeRepository,
    private val noticeReadRepository: NoticeReadRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val appLogUseCase: LogRecorderUseCase

) : NoticeListViewUseCase {

    override suspend fun fetchNoticeById(id: Long) {
        val entity = noticeReadRepository.findNoticeRead(id)

        // Only an existing read record is saved again, unchanged; an unknown id does nothing.
        if (entity != null) {
            noticeReadRepository.saveNoticeRead(entity)
        }
    }

    override fun onNoticeRowClicked(item: NoticeListViewContract.RowItem, position: Int, location: Location) {
        appLogUseCase.recordEvent(NoticeClick(item.notice.id, location.logLocation, position, item.notice.title, item.notice.url))
    }

    override fun onNoticeRowLongClicked(item: NoticeListViewContract.RowItem, position: Int, location: Location) {
        // A long click is logged as an impression, not a click.
        appLogUseCase.recordEvent(NoticeImpression(item.notice.id, location.logLocation, position, item.notice.title, item.notice.url))
    }

    override suspend fun markNoticeRead(id: Long) {
        // With no record yet, a fresh unread one with zero impressions is created before being
        // marked read.
        val entity = noticeReadRepository.findNoticeRead(id) ?: NoticeRead(id, clickAt = null, impCount = 0, isRead = false)
        noticeReadRepository.saveNoticeRead(entity.copy(isRead = true))
    }

    override suspend fun loadNoticeList(): DataResult<*> {
        // A null from loadMissions short-circuits to an empty Failure without calling the notice
        // repository.
        val userId = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()

        return noticeRepository.getNotices(userId, PAGE_NUM)
    }

    companion object {
        private const val PAGE_NUM = 100
    }
}
