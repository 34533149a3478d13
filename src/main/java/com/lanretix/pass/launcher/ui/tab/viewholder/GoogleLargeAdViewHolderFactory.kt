/*
 * Binds a Google native ad into a large ad row built from NativeAdContentBinding, whose root is a
 * NativeAdView. After the item is bound, the rest runs only if the item holds a GoogleLargeAd with
 * a loaded native ad. Text is chosen from body, headline and advertiser, the call to action goes
 * into bodyText, and the media view is always shown. Each filled view is registered with the
 * NativeAdView before the native ad is handed over, and no resizing is applied.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import app.databinding.NativeAdContentBinding

object GoogleLargeAdViewHolderFactory {
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        val binding =
            NativeAdContentBinding.inflate(
                inflater,
                parent,
                false,
            )
        // Only the parent is kept, and its context resolves the ad label text.
        return GoogleLargeAdViewHolder(parent, binding)
    }

    class GoogleLargeAdViewHolder(
        private val parent: ViewGroup,
        binding: NativeAdContentBinding,
    ) : BaseBindingViewHolder(binding) {
        fun isNativeAd() = true

        override fun bind(
            binding: ViewDataBinding,
            viewModel: Any?,
            position: Int,
        ) {
            bindGoogleLargeAd(binding as NativeAdContentBinding, viewModel as TabListRowItem, position)
        }

        fun bindGoogleLargeAd(
            binding: NativeAdContentBinding,
            viewModel: TabListRowItem,
            @Suppress("unused") position: Int,
        ) {
            binding.setItem(viewModel)
            val listItem = viewModel.listItem as? ListItem.AdStubListItem
            // If the item is not an AdStubListItem, the ad is of another type, or google is null,
            // the row keeps only its item binding.
            val googleAd = listItem?.content?.ad as? Ad.GoogleLargeAd ?: return
            val nativeAd = googleAd.google ?: return
            googleAd.onClick = {
                listItem?.onClickInterceptor?.invoke()
            }
            // Throws unless the inflated root is a NativeAdView. nativeAd is set on it only after
            // all asset views are assigned.
            val adView: NativeAdView = itemView as NativeAdView

            // advertiserText is registered as the headline view and ctaText as the advertiser
            // view. With a body they show body and headline; without one they show headline and
            // advertiser.
            if (nativeAd.body != null) {
                binding.advertiserText.text = nativeAd.body
                binding.ctaText.text = nativeAd.headline
                // Set the native ad view's headline and advertiser views.
                adView.headlineView = binding.advertiserText
                adView.advertiserView = binding.ctaText
            } else {
                binding.advertiserText.text = nativeAd.headline
                binding.ctaText.text = nativeAd.advertiser
                // Set the native ad view's headline and advertiser views.
                adView.headlineView = binding.advertiserText
                adView.advertiserView = binding.ctaText
            }

            // The call to action is shown in bodyText, which is registered as the call-to-action
            // view and hidden when the ad has none.
            if (nativeAd.callToAction != null) {
                binding.bodyText.visibility = View.VISIBLE
                binding.bodyText.text = nativeAd.callToAction
                adView.callToActionView = binding.bodyText
            } else {
                binding.bodyText.visibility = View.GONE
            }

            // The media view is made visible and registered on every bind, so the library can fill
            // it from the native ad's media content.
            binding.mediaView.visibility = View.VISIBLE
            adView.mediaView = binding.mediaView

            // Register the native ad with the ad view.
            adView.nativeAd = nativeAd

            // Ad label, with the placement appended in staging mode.
            with(binding.titleText) {
                // In staging mode "(google large ad)" and the placement follow the label, for
                // example "(google large ad)(top)".
                text =
                    viewModel.adText.text(this@GoogleLargeAdViewHolder.parent.context) +
                        (if (isStagingMode) "(google large ad)(${viewModel.adPlacement})" else "")
            }
        }
    }
}
