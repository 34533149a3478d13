/*
 * Saves and loads gender and birth year through UserRepository, keyed by the user ID that
 * appDataUseCase.loadMissions returns. With no ID, saving returns false and loading returns an
 * empty Failure without touching the repository.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.repository.UserRepository

/**
 * 性別・生年月日設定UseCaseの実装
 *
 * @property appDataUseCase アプリデータ
 * @property userRepository ユーザ情報
 */
internal class DemographicUseCaseImpl(
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val userRepository: UserRepository,
): GenderAgeUseCase {

    /**
     * 性別・生年月日設定
     *
     * @param gender 性別
     * @param yearOfBirth 生年月日
     */
    override suspend fun saveGenderAndAgeSetting(
        gender: Gender?,
        yearOfBirth: Int?,
    ): Boolean {
        // A null ID returns false before any request is made.
        val userId = appDataUseCase.loadMissions() as String? ?: return false
        // Only a Success result counts as saved; any other result maps to false.
        return userRepository.postDemographic(userId, gender, yearOfBirth) is DataResult.Success
    }

    /**
     * 性別・生年月日取得
     *
     * @return 性別、生年月日取得表示情報エンティティ
     */
    override suspend fun loadGenderAndAge(): DataResult<Any?> {
        // With an ID, the repository result is passed through unchanged.
        val userId = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        return userRepository.getDemographic(userId)
    }
}
