/*
 * No-argument callback that checks connectivity with isConnected on the held context and stores
 * the result through setIsOnline, so each call refreshes the state.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lanretix.pass.launcher.extension.isConnected

internal class OnlineStateUpdater(
    private val context: Context,
    private val isOnlineState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setIsOnline(isOnlineState, isConnected(context))
    }
}
