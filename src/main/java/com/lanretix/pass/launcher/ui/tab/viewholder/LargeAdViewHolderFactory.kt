/*
 * Builds a large feed-card row for an AdGeneration native ad and works the same way as the
 * frame-card ad row. createViewHolder inflates FeedCardBinding into LargeAdViewHolder, and bind
 * casts and forwards to bindItem. bindItem collapses the row when the ad has no main image URL.
 * Otherwise it sets the sponsor, published text, title and call-to-action on the row model,
 * rebuilds the media view and information icon in badgeFrame, and registers the click handler.
 * Unlike the frame card, it applies no per-cell sizing.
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
import app.databinding.FeedCardBinding
import com.lanretix.pass.launcher.R

object LargeAdViewHolderFactory {

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        val context = parent.context

        return LargeAdViewHolder(
            parent, context,
            FeedCardBinding.inflate(inflater, parent, false)
        )
    }

    private class LargeAdViewHolder(
        private val parent: ViewGroup,
        private val context: Context,
        binding: FeedCardBinding,
    ) : BaseBindingViewHolder(binding) {
        fun isAdViewHolder() = true

        /**
         * An unchecked cast: a binding other than FeedCardBinding, or a model that is not a
         * TabListRowItem, throws, and so does a null model.
         */
        override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) {
            bindItem(binding as FeedCardBinding, viewModel as TabListRowItem, position)
        }

        private fun bindItem(binding: FeedCardBinding, viewModel: TabListRowItem, position: Int) {
            // ad stub content; the view is left untouched when there is no AdGeneration ad
            val item = viewModel.listItem as? ListItem.AdStubListItem ?: return
            val ad = item.content?.ad as? Ad.AdgenerationLargeAd ?: return
            // Content that is missing, of another ad type, or without adg ends the bind here with
            // the views unchanged.
            val adg = ad.adg ?: return

            // Reused holders may have been collapsed earlier, so the visible branch resets both
            // height and visibility.
            if (adg.mainImage?.url.isNullOrEmpty()) {
                // hide view
                binding.root.layoutParams.height = 0
                return
            } else {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.visibility = View.VISIBLE
            }

            binding.setItem(viewModel)
            // badgeFrame holds the media view and the ad label; nothing here resizes it.
            val frameLayout = binding.badgeFrame

            if (adg.sponsored?.value != null) viewModel.feedName.set(adg.sponsored.value) else viewModel.feedName.set("")
            // In staging the text gains a debug tag; for example, "PR" with placement 2 gives
            // "PR(adg large)(2)".
            viewModel.publishedAt.set(
                viewModel.adText.text(parent.context) + if (isStagingMode) "(adg large)(${viewModel.adPlacement})" else ""
            )
            viewModel.title.set(adg.title.text)

            // Both branches set cta, so a reused card never keeps the previous ad's
            // call-to-action. A null ctatext falls back to the defaultCtaText string resource.
            when (adg.ctatext) {
                null -> viewModel.cta.set(context.getString(R.string.defaultCtaText))
                else -> viewModel.cta.set((adg.ctatext).value)
            }

            // メイン画像
            // Clears the media view and label of an earlier bind, even when this ad has no media.
            frameLayout.removeAllViews()
            // Without loadable media, only the information icon is added to the frame.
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
                adGMediaView.load()
            }

            // add 'ad' label
            adg.setInformationIconViewDefault(false)
            // The icon is added after the media view, so it is drawn on top of it.
            frameLayout.addView(ADGInformationIconView(context, adg))

            // The whole card root takes the click. The SDK's default handling runs before the
            // item's optional interceptor.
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
