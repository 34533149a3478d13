/*
 * Contract for au service calls. It fetches an inquiry with an auth token, and its Nazs and Pazs
 * posts report only success or failure.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.Nazs
import com.lanretix.pass.launcher.entity.AuIdInquiry
import com.lanretix.pass.launcher.result.DataResult

interface AuServiceRepository {
    suspend fun getInquiry(authToken: String): DataResult<AuIdInquiry>

    suspend fun postNazs(nazs: Nazs): DataResult<Unit>

    suspend fun postPazs(uid: String, ac: String, bundle: String): DataResult<Unit>
}
