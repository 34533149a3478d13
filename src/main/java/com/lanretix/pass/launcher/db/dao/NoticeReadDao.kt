/*
 * Suspending access to notice_read rows: count, prune, look up by id, insert and read-flag check.
 */
package com.lanretix.pass.launcher.db.dao

import com.lanretix.pass.launcher.db.table.NoticeRead

interface NoticeReadDao {
    suspend fun count(): Int

    suspend fun deleteOld(deleteCount: Int)

    suspend fun getById(id: Long): NoticeRead?

    suspend fun insert(noticeRead: NoticeRead)

    suspend fun isRead(id: Long): Boolean?
}
