/*
 * Contract for user data on the server. Demographics are posted, with gender and birth year both
 * nullable, or fetched. A device token is posted together with its endpoint ARN.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.entity.UserDemographics
import com.lanretix.pass.launcher.result.DataResult

interface UserRepository {
    suspend fun postDemographic(authToken: String, gender: Gender?, birthYear: Int?): DataResult<Unit>

    suspend fun getDemographic(authToken: String): DataResult<UserDemographics>

    suspend fun postDeviceToken(authToken: String, deviceToken: String, endpointArn: String): DataResult<Unit>
}
