/*
 * Fetches the notice list using an auth token and a requested count num.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.NoticeList
import com.lanretix.pass.launcher.result.DataResult

interface NoticeRepository {
    suspend fun getNotices(authToken: String, num: Int): DataResult<NoticeList>
}
