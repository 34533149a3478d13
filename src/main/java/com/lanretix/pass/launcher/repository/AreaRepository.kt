/*
 * Contract for listing the cities of one prefecture, fetched with an auth token and returned as
 * DataResult.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.result.DataResult

interface AreaRepository {
    suspend fun getCities(authToken: String, prefecture: Prefecture): DataResult<List<City>>
}
