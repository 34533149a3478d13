/*
 * Holder for data-binding rows: bindItem hands the item to the subclass's bind, then
 * executePendingBindings applies the binding at once rather than on the next frame.
 */
package com.lanretix.pass.launcher.ui

import androidx.databinding.ViewDataBinding

abstract class BaseBindingViewHolder(protected val binding: ViewDataBinding) :
    BaseViewHolder(binding.root) {

    private var item: Any? = null

    override fun bindItem(item: Any?, position: Int) {
        this.item = item
        bind(binding, item, position)
        binding.executePendingBindings()
    }

    protected abstract fun bind(binding: ViewDataBinding, item: Any?, position: Int)
}
