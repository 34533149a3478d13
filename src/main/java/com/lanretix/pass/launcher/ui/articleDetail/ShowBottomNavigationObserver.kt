/*
 * Lifecycle observer that writes true to the bottom-navigation state through
 * setShowBottomNavigation each time the owner resumes.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ShowBottomNavigationObserver(private val showBottomNavigationState: MutableState<Boolean>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored, so pausing or stopping never sets the state to false here.
        if (event == Lifecycle.Event.ON_RESUME) {
            setShowBottomNavigation(showBottomNavigationState, true)
        }
    }
}
