/*
 * Chooses shopping web page addresses from a feature flag, a debug setting, staging mode and login
 * expiry. getCarrierName picks the plain or the otoku shopping address by flag. getLocaleTag
 * returns the test page, a login address wrapping that shopping address, or null.
 */
package com.lanretix.pass.launcher.usecase

import android.net.Uri
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

internal class ShoppingUrlUseCase(
    private val dataRepository: DeviceDataRepository,
    private val abTestRepository: AbTestRepository,
    private val loginUseCase: LoginUseCase
) : DeviceInfoUseCase {
    /**
     * Read once on first access and kept for the life of this object, so later flag changes are
     * not seen.
     */
    private val isOneLineDashboardUrl by lazy {
        abTestRepository.isFlagEnabled(FeatureFlag.enable_show_otoku_in_dashboard_shopping)
    }

    private val isShoppingOtokuEnabled: Boolean
        get() = isOneLineDashboardUrl

    /**
     * Unlike the flag, this is read again on every access. It blocks for the first emitted value
     * and treats no value as false.
     */
    private val isTestUrlEnabled: Boolean
        get() = dataRepository.observeDebugMiniAppTestPageEnabled().blockingFirstOrNull() ?: false

    override fun getLocaleTag(): String? {
        return when {
            isStagingMode && isTestUrlEnabled -> TEST_URL
            // Uri.encode percent-escapes reserved characters such as ':', '/', '?' and '=', so the
            // whole shopping address travels as one target_url query value.
            loginUseCase.isLoginExpired() -> LOGIN_URL + Uri.encode(getCarrierName())
            else -> null
        }
    }

    override fun getCarrierName(): String {
        return if (isShoppingOtokuEnabled) SHOPPING_OTOKU_URL else SHOPPING_URL
    }

    companion object {
        private const val SHOPPING_URL =
            "https://shop.example/?aff_id=AFFILIATE_ID"
        private const val SHOPPING_OTOKU_URL =
            "https://shop.example/event/topshopping_otoku/index.html?aff_id=AFFILIATE_ID_OTOKU"
        private const val TEST_URL =
            "https://dev.launcher.example/webview_test.html"
        private const val LOGIN_URL =
            "https://account.shop.example/super-app/connect?target_url="
    }
}
