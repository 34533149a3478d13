/*
 * Reads and writes one notice's read state through NoticeReadDao, keyed by notice id. Both calls
 * suspend, so callers must run them in a coroutine.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.db.dao.NoticeReadDao
import com.lanretix.pass.launcher.db.table.NoticeRead
import com.lanretix.pass.launcher.repository.NoticeReadRepository

/**
 * Read state of notices in the notice_read table.
 */
class NoticeReadRepositoryImpl(private val noticeDao: NoticeReadDao) : NoticeReadRepository {

    override suspend fun findNoticeRead(id: Long): NoticeRead? = noticeDao.getById(id)

    override suspend fun saveNoticeRead(noticeRead: NoticeRead) {
        noticeDao.insert(noticeRead)
    }
}
