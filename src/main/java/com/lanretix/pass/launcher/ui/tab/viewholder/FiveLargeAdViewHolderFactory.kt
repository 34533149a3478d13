/*
 * Builds the holder for base list rows that show an Ad.FiveLargeAd in their frame. Instead of
 * keeping a field, each bind compares the frame's first child with the ad's main view. When they
 * are the same object, it returns right after setItem, so the texts, bitmap and click handler set
 * earlier stay in place. Otherwise it clears the frame, then attaches, fills and wires the new ad
 * view.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import android.graphics.Bitmap
import app.databinding.TabListRowBase

public object FiveLargeAdViewHolderFactory {
	public fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
		return FiveLargeAdViewHolder(
			parent,
			TabListRowBase.inflate(inflater, parent, false),
		)
	}

	private class FiveLargeAdViewHolder(
		private val parent: ViewGroup,
        binding: TabListRowBase,
	) : BaseBindingViewHolder(binding = binding) {
		override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) =
			bindViewModel(binding as TabListRowBase, viewModel as TabListRowItem, position)



		fun isAdContainer(): Boolean {
			return true
		}


		private fun setBitmap(
			viewBinding: TabListRowBase,
			bitmap: Bitmap,
		) {
			viewBinding.iconView.setImageBitmap(bitmap)
		}

		fun bindViewModel(
			binding: TabListRowBase,
			viewModel: TabListRowItem,
			position: Int,
		) {
			binding.setItem(viewModel)
			val listItem = viewModel.listItem as? ListItem.AdStubListItem
			val frame = binding.frame
            val ad = listItem?.content?.ad as? Ad.FiveLargeAd
			// This row's ad view is already attached
			if(frame.childCount != 0 && frame.getChildAt(0) === ad?.five?.adMainView) return
			// Reached when the frame is empty, holds another view, or the row has no FiveLargeAd;
			// in the last case the frame stays empty.
			frame.removeAllViews()
            ad?.five?.let {
				val five = it
				// The ad view may still be attached to a previous container
                val view = five.adMainView.apply {
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                    val parent = parent
                    if (parent != null) {
                        (parent as? ViewGroup)?.removeView(this)
                    }
                }
				frame.addView(view)
				// The results of b() and c() go into the subtitle and badge views, and the bitmap
				// passed to the e callback goes into iconView through setBitmap.
				binding.subtitleView.text = five.b()
				binding.badgeView.text = five.c()
				five.e {
					setBitmap(binding, it)
				}
				five.f(binding.root,binding.iconView, listOf(binding.subtitleView,binding.badgeView))
				ad.onClick = { listItem?.onClickInterceptor?.invoke() }
				// Staging mode appends "(five large ad)" and the placement to the ad text shown in
				// the title.
				binding.titleView.text = viewModel.adText.text(parent.context) + if (isStagingMode) "(five large ad)(${viewModel.adPlacement})" else ""
			}
		}
	}
}
