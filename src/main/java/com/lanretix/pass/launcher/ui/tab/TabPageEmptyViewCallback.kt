package com.lanretix.pass.launcher.ui.tab

import android.view.View

/**
 * A single stateless instance, so the same callback is passed on every recomposition.
 */
internal object TabPageEmptyViewCallback : (View) -> Unit {
    override fun invoke(p1: View) {
        // Do nothing. Use for callback as empty function.
    }
}
