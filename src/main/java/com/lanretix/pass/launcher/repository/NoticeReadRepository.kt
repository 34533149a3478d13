/*
 * Finds a notice's read row by id, which may be absent, and saves a row.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.db.table.NoticeRead

interface NoticeReadRepository {
    suspend fun findNoticeRead(id: Long): NoticeRead?

    suspend fun saveNoticeRead(noticeRead: NoticeRead)
}
