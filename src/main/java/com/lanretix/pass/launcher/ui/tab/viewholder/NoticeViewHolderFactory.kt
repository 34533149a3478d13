/*
 * Builds list rows for notices. createViewHolder inflates ItemDetailBinding into NoticeViewHolder,
 * whose bind always sets the row model on the binding. For a NoticeItem whose content has an image
 * URL, it then loads that image into badgeView through Glide. Any other list item kind gets only
 * setItem.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import app.databinding.ItemDetailBinding
import com.lanretix.pass.launcher.R

object NoticeViewHolderFactory {

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        val context = parent.context
        return NoticeViewHolder(
            context,
            ItemDetailBinding.inflate(inflater, parent, false)
        )
    }

    private class NoticeViewHolder(
        private val context: Context,
        binding: ItemDetailBinding,
    ) : BaseBindingViewHolder(binding) {
        /**
         * Unchecked casts: a binding of another class, or a model that is not a TabListRowItem,
         * throws.
         */
        override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) {
            bindItem(binding as ItemDetailBinding, viewModel as TabListRowItem, position)
        }

        private fun bindItem(binding: ItemDetailBinding, viewModel: TabListRowItem, position: Int) {
            binding.setItem(viewModel)
            val listItem = viewModel.listItem
            if (listItem is ListItem.NoticeItem) {
                val notice = listItem.content
                notice?.let {
                    val url = notice.imageUrl
                    // A null content or a null imageUrl starts no Glide request, so badgeView
                    // keeps whatever the layout or an earlier bind set.
                    if (url != null) {
                        val uri = Uri.parse(url)
                        // The string is parsed into a Uri before loading, and notice_image_default
                        // is shown while the request is in progress.
                        Glide.with(context).load(uri)
                            .placeholder(R.drawable.notice_image_default)
                            .into(binding.badgeView)
                    }
                }
            }
        }
    }
}
