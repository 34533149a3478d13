/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value to that
 * function.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) =
        function.invoke(value)

    /**
     * Two wrappers around the same function compare equal and share a hashCode, so a set or map
     * keyed by observers treats them as one entry.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
