/*
 * Supplies the view holder for placeholder rows: it inflates PlaceholderBinding without attaching
 * it to parent, and binding leaves the layout as inflated.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.PlaceholderBinding
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder

object PlaceholderViewHolderFactory {
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        return PlaceholderViewHolder(
            binding = PlaceholderBinding.inflate(inflater, parent, false),
        )
    }

    class PlaceholderViewHolder(
        binding: PlaceholderBinding,
    ) : BaseBindingViewHolder(binding) {
        /**
         * The casts still run, so a binding that is not a PlaceholderBinding or an item that is
         * null or not a TabListRowItem throws even though nothing is bound.
         */
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindTabRow(binding as PlaceholderBinding, item as TabListRowItem, position)
        }

        fun bindTabRow(binding: PlaceholderBinding, item: TabListRowItem, position: Int) = with(binding) {
            // The placeholder row has nothing to bind.
        }
    }
}
