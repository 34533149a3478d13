/*
 * Provides the view-model factory on demand. It reads the lazy owner, uses that owner's default
 * factory if the owner has one, and otherwise falls back to the fragment's own default factory.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class TabFragmentViewModelFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the delegate here, not in the constructor, defers resolving the owner until a
        // factory is first requested.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
