/*
 * Holds a launch dialog name and an open or closed state, exposed as a StateFlow. showLaunchDialog
 * clears the name and sets CLOSE, while dismissLaunchDialog stores the given name and sets OPEN.
 * Observers see only changes, because a StateFlow skips values equal to its current one.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.LaunchDialogName
import com.lanretix.pass.launcher.entity.LaunchDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LaunchDialogUseCase2 : LaunchDialogUseCase {
    private var startDialogName: LaunchDialogName? = null
    private val _launchDialogState = MutableStateFlow(LaunchDialogState.CLOSE)
    private val launchDialogState: StateFlow<LaunchDialogState> = _launchDialogState

    override fun showLaunchDialog(dialogName: LaunchDialogName) {
        startDialogName = null
        _launchDialogState.value = LaunchDialogState.CLOSE
    }

    override fun observeLaunchDialog(): StateFlow<LaunchDialogState> = launchDialogState

    override fun dismissLaunchDialog(dialogName: LaunchDialogName) {
        startDialogName = dialogName
        _launchDialogState.value = LaunchDialogState.OPEN
    }
}
