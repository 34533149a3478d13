/*
 * Creates the holder for rows whose item is a FeatureListItem. newHolder inflates a TabIconBinding
 * and wraps it with the parent's context in FeatureViewHolder. Each bind sets the row item on the
 * binding. When the item carries an image URL, it then starts a Glide load of that URL into the
 * icon view, with an error drawable picked by API level and night mode.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import app.databinding.TabIconBinding
import com.lanretix.pass.launcher.R

public object FeatureViewHolderFactory {
	public fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
		return FeatureViewHolder(
			parent.context,
			TabIconBinding.inflate(inflater, parent, false),
		)
	}

	private class FeatureViewHolder(
		private val context: Context,
		binding: TabIconBinding,
	) : BaseBindingViewHolder(binding = binding) {
		/**
		 * Throws if the binding is not a TabIconBinding or the model is not a TabListRowItem.
		 */
		override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) =
			bindViewModel(binding as TabIconBinding, viewModel as TabListRowItem, position)

		fun bindViewModel(
			binding: TabIconBinding,
			viewModel: TabListRowItem,
			position: Int,
		) {
			binding.setItem(viewModel)
			(viewModel.listItem as? ListItem.FeatureListItem)?.content?.imageUrl?.let { imageUrl ->
				// Before API 29 the drawable is chosen by the current night mode
				val errorResId = if (Build.VERSION.SDK_INT >= 29) {
                        // For example, SDK 28 with UI_MODE_NIGHT_YES gives night_icon, SDK 28 in
                        // day mode gives light_icon, and any SDK from 29 up gives default_icon.
                        R.drawable.default_icon
                    } else if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
						R.drawable.night_icon
				} else {
					R.drawable.light_icon
				}
				Glide.with(context)
					.load(Uri.parse(imageUrl))
					.error(errorResId)
					.into(binding.iconView)
			}
		}
	}
}
