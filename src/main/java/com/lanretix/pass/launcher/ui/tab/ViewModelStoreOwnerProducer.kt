/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner, throwing ClassCastException
 * when the result is not one.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
