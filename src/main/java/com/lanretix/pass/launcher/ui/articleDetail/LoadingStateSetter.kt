/*
 * Adapts a MutableState<Boolean> into a (Boolean) -> Unit callback, passing each value to
 * setIsLoading along with that state.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState

internal class LoadingStateSetter(private val isLoadingState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        setIsLoading(isLoadingState, isLoading)
    }
}
