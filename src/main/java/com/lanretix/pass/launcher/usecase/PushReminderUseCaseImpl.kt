/*
 * Decides whether to ask again for notification permission. It returns true only when the
 * push_re_request flag is on, push is not allowed, not every push setting is enabled, and a stored
 * request date is more than two days old. checkFirstLaunch only records that the push request was
 * shown. Each flow is read once through first().
 */
package com.lanretix.pass.launcher.usecase

import java.util.Date
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.PushSettingRepository

class PushReminderUseCaseImpl(
    private val abTestRepository: AbTestRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val pushSettingRepository: PushSettingRepository
) : LaunchUseCase {
    companion object {
        // NotificationPermissionの再リクエストまでに必要となる日数の定義
        private const val REQUIRE_DAYS: Int = 2
    }

    override suspend fun checkFirstLaunch() {
        deviceDataRepository.saveDisplayedPushRequest(true)
    }

    override suspend fun completeOnboarding(): Boolean {
        // 実験をしていなければ無効
        if (!abTestRepository.isFlagEnabled(FeatureFlag.push_re_request)) return false

        // 通知を許可されていたら無効
        val isPushAllowed: Boolean? = deviceDataRepository.observeAllowedPush().first()
        // A null value is treated as not allowed, so the checks continue.
        if (isPushAllowed == true) return false

        val push = pushSettingRepository.getPushSetting()
        if (push.isAllEnable) return false

        // 最後のリクエスト日がなければ無効
        val requestDate = deviceDataRepository.getRequestDateFlow().first() ?: return false
        // リクエストした日より2日を足した日を取得
        val nextEnableDate = Date(requestDate.time + REQUIRE_DAYS * 24 * 60 * 60 * 1000L)
        // 2日を足した日を超えていたら有効
        val statusEnable = Date().after(nextEnableDate)

        return statusEnable
    }
}
