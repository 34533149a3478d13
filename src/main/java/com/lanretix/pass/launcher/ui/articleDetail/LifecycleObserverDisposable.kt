/*
 * Cleanup handle for a DisposableEffect: when the effect leaves composition or restarts, dispose
 * removes the observer from the owner's lifecycle so it stops getting events.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
