package com.lanretix.pass.launcher.util

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns the app bar's offset changes into SheetState changes: EXPANDED at offset 0, COLLAPSED once
 * the whole scroll range is used, IDLE in between. onStateChanged is called only when the state
 * changes.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    private var currentState = SheetState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> SheetState.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> SheetState.COLLAPSED
            else -> SheetState.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: SheetState)
}
