/*
 * Picks the portal index page URL, choosing the staging host only in staging mode when the debug
 * recommend-product-page flag is off.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class IndexUrlProvider(
    private val deviceDataRepository: DeviceDataRepository
) : RegionUseCase {

    /**
     * Only an explicit false selects staging: a null or true first value from the flag, or any
     * non-staging build, yields the production URL.
     */
    override fun getRegion(): String =
        if (isStagingMode &&
            deviceDataRepository.observeRecommendDebugRecommendProductPageEnabled().blockingFirstOrNull() == false
        ) {
            "https://stg.portal.example/index.html"
        } else {
            "https://portal.example/index.html"
        }
}
