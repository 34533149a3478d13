package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.ui.article.item.ArticleItem
import app.databinding.ComposeViewBinding

public object NormalArticleViewHolder {
	public fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder<*, *> {
		return object : BaseBindingViewHolder<ComposeViewBinding, TabListRowItem>(
			binding = ComposeViewBinding.inflate(inflater, parent, false)
		) {
			override fun bindViewModel(
				binding: ComposeViewBinding,
				viewModel: TabListRowItem,
				position: Int,
			) {
				// Every bind replaces the composed content with an ArticleItem for the new row.
				binding.composeView.setContent {
					// The second argument is always null here.
					ArticleItem(
						viewModel,
						null,
					)
				}
			}
		}
	}
}
