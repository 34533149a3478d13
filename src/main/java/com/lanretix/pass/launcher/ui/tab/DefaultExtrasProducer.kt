/*
 * Supplies ViewModel creation extras, preferring the given producer and otherwise taking the
 * owner's defaults.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The lazy owner is read only when no producer was given, and an owner without a default
     * factory yields CreationExtras.Empty.
     */
    override fun invoke() = extrasProducer?.invoke() ?: run {
        ownerDelegate.value.let {
            (it as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

}
