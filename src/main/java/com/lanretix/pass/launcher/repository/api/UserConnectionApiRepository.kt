/*
 * Connects and unconnects the user behind an auth token through the user service from the shared
 * factory, wrapping both calls in safeApiCall.
 */
package com.lanretix.pass.launcher.repository.api

import android.content.Context
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.api.safeApiCall
import com.lanretix.pass.launcher.repository.LoginRepository

class UserConnectionApiRepository(
    private val context: Context,
    private val apiAdapter: ApiServiceFactory
) : LoginRepository {

    override suspend fun unconnect(
        authToken: String
    ) = safeApiCall {
        apiAdapter.userService.unconnect(authToken)
    }

    override suspend fun connect(
        authToken: String, auIdToken: String
    ) = safeApiCall {
        // Sends auIdToken along with the auth token, while unconnect needs only the auth token.
        apiAdapter.userService.connect(authToken, auIdToken)
    }
}
