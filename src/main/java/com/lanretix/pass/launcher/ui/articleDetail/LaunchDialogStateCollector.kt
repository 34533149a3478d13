/*
 * Keeps video ad visibility and the launch dialog ad flag in step with the launch dialog: opening
 * posts false to both, and closing shows the video ad again and posts a freshly fetched ad config
 * flag.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import com.lanretix.pass.launcher.entity.LaunchDialogState
import kotlinx.coroutines.flow.FlowCollector

class LaunchDialogStateCollector(
    private val viewModel: ArticleDetailViewModel,
) : FlowCollector<LaunchDialogState> {
    override suspend fun emit(value: LaunchDialogState) {
        // Any other state changes nothing.
        when (value) {
            LaunchDialogState.OPEN -> {
                viewModel.isVideoAdVisible.postValue(false)
                viewModel.launchDialogAdConfig.postValue(false)
            }

            LaunchDialogState.CLOSE -> {
                viewModel.isVideoAdVisible.postValue(true)
                val launchDialogAdConfig = viewModel.launchDialogAdConfig
                launchDialogAdConfig.postValue(viewModel.adUseCase.fetchAdConfig() as Boolean)
            }

            else -> Unit
        }
    }
}
