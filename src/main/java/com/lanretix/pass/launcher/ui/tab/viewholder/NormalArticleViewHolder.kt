/*
 * Returns an anonymous holder around a ComposeViewBinding. Its bind replaces the ComposeView
 * content with NormalArticleItem for the row's TabListRowItem, passing null as the second
 * argument.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.ui.article.item.NormalArticleItem
import app.databinding.ComposeViewBinding

public object NormalArticleViewHolder {
	public fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
		return object : BaseBindingViewHolder(
			binding = ComposeViewBinding.inflate(inflater, parent, false)
		) {
			/**
			 * Each bind calls setContent again, so a recycled holder shows only the newest row; a
			 * model that is not a TabListRowItem makes the cast throw.
			 */
			override fun bind(
				binding: ViewDataBinding,
				viewModel: Any?,
				position: Int,
			) {
				(binding as ComposeViewBinding).composeView.setContent {
					NormalArticleItem(
						viewModel as TabListRowItem,
						null,
					)
				}
			}
		}
	}
}
