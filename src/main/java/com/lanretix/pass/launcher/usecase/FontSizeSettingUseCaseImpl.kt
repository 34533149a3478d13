/*
 * Stores and restores the article-detail font size, mapping the stored size back onto the matching
 * FontSizeSettingState entry.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import kotlinx.coroutines.flow.firstOrNull

class FontSizeSettingUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
) : FontSizeSettingUseCase {

    override suspend fun saveFontSizeSetting(state: FontSizeSettingState) {
        // Only the size value is persisted, not the enum entry; loading rebuilds the entry from
        // that size.
        deviceDataRepository.saveArticleDetailFontSize(state.articleDetailFontSize)
    }

    override suspend fun loadFontSizeSetting(): FontSizeSettingState {
        // With no stored size no state matches, so LARGE is returned
        val articleDetailFontSize = deviceDataRepository.observeArticleDetailFontSize()
            .firstOrNull() ?: FontSizeSettingState.LARGE
        // A stored size that matches no entry also falls back to LARGE; if several entries share a
        // size, the first in declaration order wins.
        return FontSizeSettingState.values().firstOrNull { it.articleDetailFontSize == articleDetailFontSize }
            ?: FontSizeSettingState.LARGE
    }
}
