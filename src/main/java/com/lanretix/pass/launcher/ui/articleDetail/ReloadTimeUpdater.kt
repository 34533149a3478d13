/*
 * No-argument callback that writes the current wall-clock time, in epoch milliseconds, into the
 * reload-time state through setReloadTime.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState

internal class ReloadTimeUpdater(private val reloadTimeState: MutableState<Long>) : () -> Unit {
    override fun invoke() {
        setReloadTime(reloadTimeState, System.currentTimeMillis())
    }
}
