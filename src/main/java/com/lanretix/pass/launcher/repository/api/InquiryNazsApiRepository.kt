/*
 * Wraps three remote calls behind AuServiceRepository: fetching inquiry data and posting Nazs and
 * Pazs payloads. Each call goes through its own service from the shared factory inside
 * safeApiCall.
 */
package com.lanretix.pass.launcher.repository.api

import android.content.Context
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.entity.Nazs
import com.lanretix.pass.launcher.repository.AuServiceRepository

class InquiryNazsApiRepository(
    private val context: Context,
    private val apiAdapter: ApiServiceFactory
) : AuServiceRepository {

    override suspend fun getInquiry(
        authToken: String
    ) = safeApiCall {
        apiAdapter.userService.getInquiry(authToken)
    }

    override suspend fun postNazs(
        nazs: Nazs
    ) = safeApiCall {
        apiAdapter.nazsService.postNazs(nazs)
    }

    override suspend fun postPazs(
        uid: String, ac: String, bundle: String
    ) = safeApiCall {
        // Unlike getInquiry, no auth token is sent; the three strings reach the service as given.
        apiAdapter.pazsService.postPazs(uid, ac, bundle)
    }
}
