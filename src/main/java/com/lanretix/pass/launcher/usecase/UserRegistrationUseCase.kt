/*
 * Saves the user's gender and age through the user repository, keyed by a user id taken from
 * appDataUseCase.loadMissions(). The other two methods hand off to an A/B flag check and to
 * storing agreement to the terms.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.UserRepository
import com.lanretix.pass.launcher.result.DataResult

/**
 * A UseCase for registering user data.
 */
internal class UserRegistrationUseCase(
    private val deviceDataRepository: DeviceDataRepository,
    private val abTestRepository: AbTestRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val userRepository: UserRepository
) : UserGenderUseCase {

    override suspend fun saveGenderAndAge(gender: Gender?, age: Int?): Boolean {
        // The result is cast to String?, and null ends the method with false before anything is
        // posted.
        val userId = appDataUseCase.loadMissions() as String? ?: return false

        // Only a Success result counts, and any other DataResult gives false.
        return userRepository.postDemographic(userId, gender, age) is DataResult.Success
    }

    /**
     * Whether the tutorial_push_improvement A/B test is enabled.
     */
    override fun isGenderSet(): Boolean {
        return abTestRepository.isFlagEnabled(FeatureFlag.tutorial_push_improvement)
    }

    override suspend fun loadGender() {
        deviceDataRepository.saveAgreeForTerms()
    }
}
