/*
 * Decides at session start whether ads may be shown. New users get none while a feature flag is
 * on, and everyone else waits a configured number of days after the device's activation date.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import java.util.Date

class ShouldShowAdsUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository,
    private val abTestRepository: AbTestRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
) : SessionUseCase2 {
    override suspend fun startSession(): Boolean {

        // New users get no ads while display_ad_after_first_session is enabled
        appDataUseCase.getInitCondition()?.let { condition ->
            if (condition.isNewUser && abTestRepository.isFlagEnabled(FeatureFlag.display_ad_after_first_session)) {
                return false
            }
        }

        val requiredDays = abTestRepository.getIntParam(IntSetting.required_days_for_ads)
        // Values below 1 mean there is no waiting period
        if (requiredDays < 1) {
            return true
        }
        // A missing activation date allows ads immediately.
        val firstSessionDate = deviceDataRepository.getActivateDate().first() ?: return true
        //24h * 60min * 60sec * 1000 ms
        val displayTime = firstSessionDate.time + (requiredDays * 24L * 60 * 60 * 1000)
        return Date().after(Date(displayTime))
    }
}
