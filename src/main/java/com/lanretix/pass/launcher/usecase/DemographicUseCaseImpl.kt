package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.result.ApiResult
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.repository.UserRepository

/**
 * 性別・生年月日設定UseCaseの実装
 *
 * @property appDataUseCase アプリデータ
 * @property userRepository ユーザ情報
 */
internal class DemographicUseCaseImpl(
    private val appDataUseCase: AppDataUseCase,
    private val userRepository: UserRepository,
): UserProfileUseCase {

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
        // With no user ID, nothing is sent and false is returned.
        val userId = appDataUseCase.getUserId() ?: return false
        // Only ApiResult.Success counts as saved. Every other result gives false.
        return userRepository.saveGenderAndAge(userId, gender, yearOfBirth) is ApiResult.Success
    }

    /**
     * 性別・生年月日取得
     *
     * @return 性別、生年月日取得表示情報エンティティ
     */
    override suspend fun loadGenderAndAge(): ApiResult<Any?> {
        // A missing user ID gives a plain Failure without any request.
        val userId = appDataUseCase.getUserId() ?: return ApiResult.Failure()
        return userRepository.getDemographic(userId)
    }
}
