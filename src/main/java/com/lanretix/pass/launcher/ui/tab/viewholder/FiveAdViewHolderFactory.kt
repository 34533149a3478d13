/*
 * Builds the holder for full feed cards that show an Ad.FiveLargeAd. newHolder inflates
 * FeedCardFullBinding and keeps the parent ViewGroup and its context. Each bind first sizes the
 * card, the thumbnail frame and the text line count from the row's cellLayoutType. It then
 * detaches the ad view left by the previous bind and moves the current ad's main view into the
 * thumbnail frame. adView is the only field whose value changes between binds.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import app.databinding.FeedCardFullBinding

object FiveAdViewHolderFactory {
	fun newHolder(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
		return FiveAdViewHolder(
			parent,
			parent.context,
			FeedCardFullBinding.inflate(inflater, parent, false),
		)
	}

	private class FiveAdViewHolder(
		private val parent: ViewGroup,
		private val context: Context,
		binding: FeedCardFullBinding,
	) : BaseBindingViewHolder(binding = binding) {
		override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) =
			bindViewModel(binding as FeedCardFullBinding, viewModel as TabListRowItem, position)


		/**
		 * The view this holder last added to thumbnailFrame, kept so the next bind can remove it
		 * before attaching another.
		 */
		private var adView: View? = null

		fun isAdContainer(): Boolean {
			return true
		}

		private fun setBitmap(
			binding: FeedCardFullBinding,
			bitmap: Bitmap,
		) {
			binding.thumbnailView.setImageBitmap(bitmap)
		}

		fun bindViewModel(
			binding: FeedCardFullBinding,
			viewModel: TabListRowItem,
			position: Int,
		) {
			binding.setItem(viewModel)
			// Resource dimensions come back in pixels as a Float and toInt truncates them, so
			// 120.7 becomes 120.
			binding.rootLayout.updateLayoutParams {
				height = context.resources.getDimension(viewModel.cellLayoutType.layoutHeightResourceId).toInt()
			}
			binding.publishedAtView.maxLines = viewModel.cellLayoutType.textMaxLines
			binding.thumbnailFrame.updateLayoutParams {
				width = context.resources.getDimension(viewModel.cellLayoutType.imageWidthResourceId).toInt()
				height = context.resources.getDimension(viewModel.cellLayoutType.imageHeightResourceId).toInt()
			}
			val listItem = viewModel.listItem as? ListItem.AdStubListItem
			val frame = binding.thumbnailFrame
			// This runs before the ad check, so a row without a usable ad still loses the previous
			// ad view from the frame.
			adView?.let { frame.removeView(it) }
			adView = null
            val ad = listItem?.content?.ad as? Ad.FiveLargeAd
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
				adView = view
				binding.publishedAtView.text = five.b()
				binding.titleView.text = five.c()
				five.e {
					setBitmap(binding, it)
				}
				five.f(binding.root,binding.thumbnailView, listOf(binding.publishedAtView,binding.titleView))
				// The handler is replaced on every bind; the lambda calls the current list item's
				// interceptor and does nothing when that is null.
				ad.onClick = { listItem?.onClickInterceptor?.invoke() }
				// In staging mode the label gets a suffix with the placement, such as "(five
				// ad)(X)" after the ad text; the label is set only when the ad is present.
				binding.feedNameView.text = viewModel.adText.text(parent.context) + if (isStagingMode) "(five ad)(${viewModel.adPlacement})" else ""
			}
		}
	}
}
