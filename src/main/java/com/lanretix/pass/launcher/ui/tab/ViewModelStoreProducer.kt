/*
 * Returns the owner's ViewModelStore, initializing the lazy owner on the first call and reusing it
 * afterwards.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
