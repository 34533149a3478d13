/*
 * Adapts a MutableState<Boolean> into a (Boolean) -> Unit callback, passing each value to
 * setHasError together with that state.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState

internal class ErrorStateSetter(private val hasErrorState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(hasError: Boolean) {
        setHasError(hasErrorState, hasError)
    }
}
