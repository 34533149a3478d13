/*
 * Fetches notices for an auth token through the notice service, forwarding num unchanged and
 * wrapping the call in safeApiCall.
 */
package com.lanretix.pass.launcher.repository.api

import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.repository.NoticeRepository

class NoticeApiRepository(
    private val apiAdapter: ApiServiceFactory
) : NoticeRepository {

    override suspend fun getNotices(authToken: String, num: Int) = safeApiCall {
        apiAdapter.noticeService.getNotices(authToken, num)
    }
}
