/*
 * Creates list row view holders for feedback-capable ads and turns a click on such a row into an
 * AdFeedbackData event. createViewHolder inflates TabListRowBinding and wraps it. bind casts its
 * arguments and hands them to bindAd, which fills the row's observable fields from a Branodex ad
 * and installs a click listener. That listener calls onAdClick, which posts the event into the
 * MutableLiveData passed in at creation, so whoever observes it handles the feedback.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.TabListRowBinding
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.view.RoundedOutlineProvider

/**
 * AdFeedback対応広告用のViewHolder
 */
object AdFeedbackViewHolderFactory {

    /**
     * The MutableLiveData is kept by the new view holder for its whole life, so every row that
     * holder later binds reports clicks to the same observer.
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickAdFeedback: MutableLiveData<AdFeedbackData>
    ): BaseBindingViewHolder {
        val binding = TabListRowBinding.inflate(inflater, parent, false)
        return AdFeedbackViewHolder(parent, clickAdFeedback, binding)
    }

    private class AdFeedbackViewHolder(
        private val parent: ViewGroup,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: TabListRowBinding
    ) : BaseBindingViewHolder(binding) {
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindAd(binding as TabListRowBinding, item as TabListRowItem, position)
        }

        /**
         * Root visibility and item are set for every row, but text, icon, image and click listener
         * are set only when the stub holds an Ad.BranodexAd; otherwise they are left unchanged.
         */
        fun bindAd(binding: TabListRowBinding, item: TabListRowItem, position: Int) {
            // The as? cast and the ?. calls let a non-stub item, or a stub without content or ad,
            // fall through with ad null, so only the unconditional steps below run.
            val listItem = item.listItem as? ListItem.AdStubListItem
            val adStub = listItem?.content
            val ad = adStub?.ad

            binding.root.visibility = View.VISIBLE
            binding.setItem(item)

            if (ad is Ad.BranodexAd) {
                val title = ad.ad.title
                val feedName = ad.ad.prSponsorText
                item.iconVisibility.set(View.VISIBLE)
                item.feedName.set(feedName)
                item.title.set(title)
                // In staging mode the placement is appended to the ad text: for example, ad text
                // "PR" with placement 3 becomes "PR3". Otherwise the ad text alone is shown.
                item.publishedAt.set(
                    item.adText.text(parent.context)
                            + if (isStagingMode) "${item.adPlacement}" else ""
                )

                binding.icon.apply {
                    // Rounds the icon's outline with radius 3f and clips drawing to that outline.
                    outlineProvider = RoundedOutlineProvider(3f)
                    setClipToOutline(true)
                }
                item.imageUrl.set(ad.ad.bigImage)
                binding.setClickListener {
                    onAdClick(item, clickAdFeedback, ad, it)
                }
            }
        }

        private fun onAdClick(
            item: TabListRowItem,
            clickAdFeedback: MutableLiveData<AdFeedbackData>,
            ad: Ad.BranodexAd,
            view: View
        ) {
            if (item.isHide.get()) {
                return                          // 非表示中はクリックを無視
            }
            // This hard cast holds because the listener is installed only after bindAd found a
            // BranodexAd inside an AdStubListItem.
            val listItem = item.listItem as ListItem.AdStubListItem
            // The image size in the event follows the stub's isLargeAd flag: large when it is set,
            // medium otherwise.
            val imageSize = if (listItem.isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage
            clickAdFeedback.value = AdFeedbackData.create(
                ad,
                AdFeedbackClick.LinkType.OTHER,
                imageSize,
                item.adPlacement
            )
        }
    }
}
