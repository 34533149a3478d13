/*
 * Contract for linking and unlinking an au ID. Both calls take the auth token and return the
 * resulting AuidConnection.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.AuidConnection
import com.lanretix.pass.launcher.result.DataResult

interface LoginRepository {
    suspend fun unconnect(authToken: String): DataResult<AuidConnection>

    suspend fun connect(authToken: String, auIdToken: String): DataResult<AuidConnection>
}
