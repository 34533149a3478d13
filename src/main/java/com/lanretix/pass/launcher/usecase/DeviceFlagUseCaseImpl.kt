package com.lanretix.pass.launcher.usecase

import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class DeviceFlagUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
) : NotificationSettingsUseCase {
    override suspend fun setNotificationEnabled(enabled: Boolean) {
        deviceDataRepository.saveEnabledAdTargeting(enabled)
    }

    override suspend fun loadNotificationSettings(): Boolean {
        // Suspends until the repository emits; throws NoSuchElementException if the flow completes
        // without a value.
        return deviceDataRepository.observeEnabledAdTargeting().first() ?: true
    }
}
