/*
 * Builds a list row that shows an AdGeneration native image ad inside a frame card.
 * createViewHolder inflates ItemFrameBinding and wraps it in ImageAdViewHolder, whose bind casts
 * the generic binding and row model and hands them to bindItem. bindItem unwraps an AdStubListItem
 * down to its native ad and collapses the row when the ad has no main image URL. Otherwise it
 * sizes the container and image frame from the row's cellLayoutType, fills the row model's text
 * fields, rebuilds the media view and information icon, and registers the click handler.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGMediaView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import app.databinding.ItemFrameBinding

object ImageAdViewHolderFactory {

    /**
     * The Context comes from parent so the holder can resolve dimension resources and build ad
     * views; inflating with attachToParent false leaves the root unattached to parent here.
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        val context = parent.context
        return ImageAdViewHolder(
            parent,
            context,
            ItemFrameBinding.inflate(inflater, parent, false)
        )
    }

    private class ImageAdViewHolder(
        private val parent: ViewGroup,
        private val context: Context,
        binding: ItemFrameBinding,
    ) : BaseBindingViewHolder(binding) {
        fun isAdViewHolder() = true

        /**
         * Both casts are unchecked: a binding of another class or a model that is not a
         * TabListRowItem throws, and so does a null model.
         */
        override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) {
            bindItem(binding as ItemFrameBinding, viewModel as TabListRowItem, position)
        }

        private fun bindItem(
            binding: ItemFrameBinding,
            viewModel: TabListRowItem,
            position: Int
        ) {
            // ad stub content; the view is left untouched when there is no AdGeneration ad
            val item = viewModel.listItem as? ListItem.AdStubListItem ?: return
            val ad = item.content?.ad as? Ad.AdgenerationLargeAd ?: return
            // Past this point adg is non-null, so the calls below need no further null checks on
            // it.
            val adg = ad.adg ?: return

            // A null mainImage and an empty URL both collapse the row to zero height. Holders are
            // reused, so the else branch restores WRAP_CONTENT and VISIBLE for a row that was
            // collapsed or hidden by an earlier bind.
            if (adg.mainImage?.url.isNullOrEmpty()) {
                // hide view
                binding.root.layoutParams.height = 0
                return
            } else {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.visibility = View.VISIBLE
            }

            // setItem runs before the text fields are written, so the layout is bound to this
            // row's model when they change.
            binding.setItem(viewModel)

            val container = binding.container
            // Assigning layoutParams back, not only mutating them, makes the view lay out again.
            // getDimension returns pixels as a float and toInt truncates, so 120.7 px becomes 120.
            container.layoutParams = container.layoutParams.apply {
                height = context.resources.getDimension(viewModel.cellLayoutType.layoutHeightResourceId).toInt()
            }

            binding.footerView.maxLines = viewModel.cellLayoutType.textMaxLines

            val frameLayout = binding.frameLayout
            frameLayout.layoutParams = frameLayout.layoutParams.apply {
                width = context.resources.getDimension(viewModel.cellLayoutType.imageWidthResourceId).toInt()
                height = context.resources.getDimension(viewModel.cellLayoutType.imageHeightResourceId).toInt()
            }

            // The empty-string branch keeps a reused row from showing the previous ad's sponsor.
            if (adg.sponsored?.value != null) viewModel.feedName.set(adg.sponsored.value) else viewModel.feedName.set("")
            // Staging builds append a debug tag; for example, ad text "PR" with placement 3 gives
            // "PR(adg)(3)".
            viewModel.publishedAt.set(
                viewModel.adText.text(parent.context) + if (isStagingMode) "(adg)(${viewModel.adPlacement})" else ""
            )

            viewModel.title.set(adg.title.text)

            // メイン画像
            // Clears the media view and label of an earlier bind, even when this ad has no media.
            frameLayout.removeAllViews()
            // When canLoadMedia is false the frame holds only the information icon.
            if (adg.canLoadMedia()) {
                val adGMediaView = ADGMediaView(context)
                adGMediaView.setAdgNativeAd(adg)
                adGMediaView.gravity = Gravity.CENTER
                frameLayout.addView(
                    adGMediaView,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // load runs only after the view has its ad and has been added to the frame.
                adGMediaView.load()
            }

            // add 'ad' label
            adg.setInformationIconViewDefault(false)
            // The icon is added after the media view, so it is drawn over it.
            // setInformationIconViewDefault(false) runs first.
            frameLayout.addView(ADGInformationIconView(context, adg))

            // binding.root is the clickable area. The listener runs the SDK's default onClickAd
            // first, then the item's onClickInterceptor, which is skipped when it is null.
            adg.setClickEvent(
                context,
                binding.root,
                object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        super.onClickAd()
                        item.onClickInterceptor?.invoke() // callback
                    }
                },
            )
        }
    }
}
