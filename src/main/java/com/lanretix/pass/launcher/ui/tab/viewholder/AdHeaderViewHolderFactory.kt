/*
 * Builds the list row that shows a header ad. create inflates a TabIconRowBinding and wraps it in
 * AdHeaderViewHolder, whose bind casts the generic binding and item and passes them to bindAd.
 * bindAd binds the row item, and if the item holds an Ad.BranodexHeaderAd it also sets the sponsor
 * feed name, loads the ad image and installs a click listener. A click goes to onAdClick, which
 * builds AdFeedbackData and posts it to the clickAdFeedback LiveData shared with the caller.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.TabIconRowBinding
import com.bumptech.glide.Glide
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.R

@Suppress("FunctionName")
internal object AdHeaderViewHolderFactory {

    fun create(inflater: LayoutInflater, parent: ViewGroup, clickAdFeedback: MutableLiveData<AdFeedbackData>): BaseBindingViewHolder {
        val context = parent.context
        val binding = TabIconRowBinding.inflate(inflater, parent, false)
        return AdHeaderViewHolder(context, parent, clickAdFeedback, binding)
    }

    internal class AdHeaderViewHolder(
        private val context: Context,
        private val parent: ViewGroup,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: TabIconRowBinding
    ) : BaseBindingViewHolder(binding) {

        /**
         * Returns early while isHide is true, so a click on a hidden row publishes no feedback.
         */
        private fun onAdClick(viewModel: TabListRowItem, clickAdFeedback: MutableLiveData<AdFeedbackData>, branodexHeaderAd: Ad.BranodexHeaderAd, @Suppress("UNUSED_PARAMETER") v: View) {
            if (viewModel.isHide.get()) {
                return
            }
            // 大きい広告の場合は largeImage とする
            val adImageSize = if ((viewModel.listItem as? ListItem.AdStubListItem)?.isLargeAd == true) AdImageSize.largeImage else AdImageSize.mediumImage
            val data = AdFeedbackData.create(
                branodexHeaderAd,
                AdFeedbackClick.LinkType.HEADER_PANEL,
                adImageSize,
                viewModel.adPlacement
            )
            // The listener runs on the main thread, so setValue delivers the data to active
            // observers of clickAdFeedback at once.
            clickAdFeedback.setValue(data)
        }

        override fun bind(dataBinding: ViewDataBinding, item: Any?, position: Int) {
            // Both casts throw ClassCastException if the adapter pairs this holder with another
            // binding or item type.
            bindAd(dataBinding as TabIconRowBinding, item as TabListRowItem, position)
        }

        fun bindAd(
            itemBinding: TabIconRowBinding,
            item: TabListRowItem,
            @Suppress("UNUSED_PARAMETER") position: Int
        ) {
            // The item is bound even when the row holds no header ad. The listener, name and image
            // below are set only for a BranodexHeaderAd.
            itemBinding.setItem(item)
            // Set image
            val ad = (item.listItem as? ListItem.AdStubListItem)?.content?.ad as? Ad.BranodexHeaderAd
                ?: return
            // Picks the image shown when the load fails. Below Android 10 (Q), a dark or light
            // drawable is chosen from the night-mode bits of uiMode; from Q on, one common
            // drawable is used.
            val placeholderResId: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    R.drawable.ic_notifications_icon_empty_dark
                } else {
                    R.drawable.ic_notifications_icon_empty_light
                }
            } else {
                R.drawable.ic_notifications_icon_empty_common
            }
            // The lambda captures this bind's item and ad, and rebinding replaces it, so a
            // recycled row never reports the previous ad.
            itemBinding.setClickListener(View.OnClickListener { v -> onAdClick(item, clickAdFeedback, ad, v) })
            // フィード名には広告情報を表示する
            item.feedName.set(
                item.adText.text(parent.context) + "：" + ad.ad.prSponsorText
            )
            // The URL string is parsed into a Uri, and Glide falls back to the placeholder chosen
            // above if the load fails.
            Glide.with(context)
                .load(Uri.parse(ad.ad.bigImage))
                .error(placeholderResId)
                .into(itemBinding.mIconView)
        }
    }
}
