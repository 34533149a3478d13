/*
 * Forwards launch dialog states to the model's visibility value only while the model is visible;
 * states emitted while hidden are dropped, not queued.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.LaunchDialogState
import kotlinx.coroutines.flow.FlowCollector

class LaunchDialogStateCollector(
    private val model: TabViewModel
) : FlowCollector<LaunchDialogState> {

    override suspend fun emit(value: LaunchDialogState) {
        if (model.isVisible) {
            model.launchDialogVisibility.value = value
        }
    }
}
