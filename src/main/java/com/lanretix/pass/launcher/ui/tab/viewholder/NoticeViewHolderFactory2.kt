/*
 * Builds the holder for rows whose item is a NoticeItem. newHolder inflates RootIconBinding with
 * the parent's context, and each bind loads the notice's bannerUrl with Glide into the icon view.
 * It does not call setItem on the binding, and it gives the URL string to Glide as it is.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import app.databinding.RootIconBinding
import com.lanretix.pass.launcher.R

object NoticeViewHolderFactory2 {
	fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
		return NoticeViewHolder(
			context = parent.context,
			binding = RootIconBinding.inflate(inflater, parent, false),
		)
	}

	private class NoticeViewHolder(
		private val context: Context,
		binding: RootIconBinding,
	) : BaseBindingViewHolder(binding = binding) {
		override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) =
			bindViewModel(binding as RootIconBinding, viewModel as TabListRowItem, position)

		fun bindViewModel(
			binding: RootIconBinding,
			viewModel: TabListRowItem,
			position: Int,
		) {
			val listItem = viewModel.listItem as? ListItem.NoticeItem
			// A missing NoticeItem or a null bannerUrl skips the load and leaves the icon view
			// unchanged.
			listItem?.content?.bannerUrl?.let { imageUrl ->
				// Before API 29 the drawable is chosen by the current night mode
				val errorResId =
                    if (Build.VERSION.SDK_INT >= 29) {
                        // API 29 and above always use default_icon; below that, SDK 26 in night
                        // mode picks night_icon and SDK 26 in day mode picks light_icon.
                        R.drawable.default_icon
                    } else if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
						R.drawable.night_icon
					} else {
						R.drawable.light_icon
					}
				Glide.with(context)
					.load(imageUrl)
					.error(errorResId)
					.into(binding.iconView)
			}
		}
	}
}
