/*
 * Forwards every auto-play setting the collected flow emits directly to the view model's
 * applyAutoPlaySetting, with no filtering or buffering.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import kotlinx.coroutines.flow.FlowCollector

class AutoPlaySettingCollector(
    private val viewModel: ArticleDetailViewModel,
) : FlowCollector<ArticleVideoAutoPlaySettingType> {
    override suspend fun emit(value: ArticleVideoAutoPlaySettingType) {
        viewModel.applyAutoPlaySetting(value)
    }
}
