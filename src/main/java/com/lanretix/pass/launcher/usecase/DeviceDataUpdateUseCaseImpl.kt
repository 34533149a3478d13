package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.repository.DeviceDataRepository

/**
 * 端末データ更新の実装
 *
 */
internal class DeviceDataUpdateUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
): CacheWarmupUseCase {

    /**
     * 端末データを更新
     */
    override suspend fun warmUpCache() {
        // The flag passed is false on every call from here.
        deviceDataRepository.saveRouteRegisterPopupDisable(false)
    }

}
