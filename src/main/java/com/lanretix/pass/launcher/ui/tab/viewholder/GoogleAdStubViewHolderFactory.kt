/*
 * Binds a Google native ad into a compact ad row whose root view is a NativeAdView. bindGoogleAd
 * first binds the item, then stops unless the item holds a GoogleLargeAd with a loaded native ad.
 * It then sizes the row and image frame from the cellLayoutType dimensions and fills headline,
 * advertiser and call-to-action text. It shows either the icon or the media view, registers each
 * shown view with the NativeAdView and then hands it the native ad. The ad label, with a suffix in
 * staging mode, is written last.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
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
import app.databinding.NativeAdBase

object GoogleAdStubViewHolderFactory {
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseBindingViewHolder {
        val binding =
            NativeAdBase.inflate(
                inflater,
                parent,
                false,
            )
        return GoogleAdStubViewHolder(parent.context, parent, binding)
    }

    class GoogleAdStubViewHolder(
        private val context: Context,
        private val parent: ViewGroup,
        binding: NativeAdBase,
    ) : BaseBindingViewHolder(binding) {
        /**
         * Returns true for this holder type whatever ad it is bound to.
         */
        fun isNativeAd() = true

        override fun bind(
            binding: ViewDataBinding,
            viewModel: Any?,
            position: Int,
        ) {
            // Casts both arguments. A mismatched binding, a null view model or another view model
            // type throws.
            bindGoogleAd(binding as NativeAdBase, viewModel as TabListRowItem, position)
        }

        fun bindGoogleAd(
            binding: NativeAdBase,
            viewModel: TabListRowItem,
            @Suppress("unused") position: Int,
        ) {
            binding.setItem(viewModel)
            val listItem = viewModel.listItem as? ListItem.AdStubListItem
            // Each return leaves the row with only its item bound. This happens for an item that
            // is not an AdStubListItem, for an ad of another type, or for a GoogleLargeAd whose
            // google is null, and it skips all sizing and text below.
            val googleAd = listItem?.content?.ad as? Ad.GoogleLargeAd ?: return
            val nativeAd = googleAd.google ?: return
            // The callback is replaced on every bind, so a click on the ad runs the interceptor of
            // the item the row is bound to now. If that item has no interceptor, the click does
            // nothing here.
            googleAd.onClick = {
                listItem?.onClickInterceptor?.invoke()
            }
            with(binding.nativeAdView) {
                val container = layoutParams
                container.height =
                    this@GoogleAdStubViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.layoutHeightResourceId,
                    ).toInt()
                layoutParams = container
            }
            binding.headlineView.maxLines = viewModel.cellLayoutType.textMaxLines

            with(binding.adFrame) {
                // The media frame is given the icon view's layout params, resized for the cell.
                val size = binding.iconView.layoutParams
                size.width =
                    this@GoogleAdStubViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.imageWidthResourceId,
                    ).toInt()
                size.height =
                    this@GoogleAdStubViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.imageHeightResourceId,
                    ).toInt()
                layoutParams = size
            }

            // The inflated root must be a NativeAdView or this cast throws. Every asset view is
            // assigned to it before nativeAd is set, which is the order the Google Mobile Ads
            // library needs to track those views.
            val adView: NativeAdView = itemView as NativeAdView

            // With a body, the headline view shows the body and the advertiser view shows the
            // headline. Without one, they show headline and advertiser. The same two views are
            // registered either way.
            if (nativeAd.body != null) {
                binding.headlineView.text = nativeAd.body
                binding.advertiserView.text = nativeAd.headline
                // Set the native ad view's headline and advertiser views.
                adView.headlineView = binding.headlineView
                adView.advertiserView = binding.advertiserView
            } else {
                binding.headlineView.text = nativeAd.headline
                binding.advertiserView.text = nativeAd.advertiser
                // Set the native ad view's headline and advertiser views.
                adView.headlineView = binding.headlineView
                adView.advertiserView = binding.advertiserView
            }

            // A missing call to action hides the button view and leaves its text as it was.
            if (nativeAd.callToAction != null) {
                binding.callToActionView.visibility = View.VISIBLE
                binding.callToActionView.text = nativeAd.callToAction
                adView.callToActionView = binding.callToActionView
            } else {
                binding.callToActionView.visibility = View.GONE
            }

            // Only one of icon and media is visible. An icon hides the media view; with no icon
            // the media view is shown so the library can fill it from the ad's media content.
            if (nativeAd.icon != null) {
                binding.iconView.visibility = View.VISIBLE
                binding.mediaView.visibility = View.GONE
                with(binding.iconView) {
                    setImageDrawable(nativeAd.icon?.drawable)
                }
                adView.iconView = binding.iconView
            } else {
                binding.iconView.visibility = View.GONE
                binding.mediaView.visibility = View.VISIBLE
                adView.mediaView = binding.mediaView
            }

            // Register the native ad with the ad view.
            adView.nativeAd = nativeAd

            // Ad label, with the placement appended in staging mode.
            with(binding.bodyView) {
                // The label comes from the item's adText, resolved in the parent's context.
                // Staging adds the ad kind and the placement, so placement "top" ends the text
                // with "(google ad)(top)".
                text =
                    viewModel.adText.text(this@GoogleAdStubViewHolder.parent.context) +
                        (if (isStagingMode) "(google ad)(${viewModel.adPlacement})" else "")
            }
        }
    }
}
