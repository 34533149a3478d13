package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.repository.DeviceDataRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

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
        // The flag passed is false on every call from here. The dialog that asks for this closes
        // at once, clearing the caller's scope, so the save runs to its end regardless.
        withContext(NonCancellable) { deviceDataRepository.saveRouteRegisterPopupDisable(false) }
    }

}
