/*
 * Completes onboarding by saving the tab tutorial flag as displayed in device data.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.repository.DeviceDataRepository

class RefreshDeviceDataUseCase (
    private val deviceDataRepository: DeviceDataRepository
) : OnboardingUseCase {

    override suspend fun completeOnboarding() {
        deviceDataRepository.saveDisplayedTabTutorial(true)
    }
}
