/*
 * Creates and binds list rows that show a Branodex ad in a tab list. createViewHolder inflates the
 * row and passes the holder the parent's context and a LiveData shared with the caller. bind sizes
 * the row from the item's cellLayoutType dimension resources. When the item carries a BranodexAd,
 * it also writes sponsor text, title and label into the view model's observable fields, loads the
 * ad image with Glide and installs a click listener. A click posts an AdFeedbackData value to that
 * LiveData, which is the only thing the holder reports back to the caller.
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
import com.bumptech.glide.Glide
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.view.RoundedOutlineProvider
import app.databinding.AdItemBinding
import com.lanretix.pass.launcher.R

object BranodexAdViewHolderFactory {
    /**
     * Inflates with attachToParent false, so the row takes layout params from the parent but is
     * not added to it here. The parent's context is kept for resource lookups and image loading.
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickAdFeedback: MutableLiveData<AdFeedbackData>,
    ): BaseBindingViewHolder {
        val binding =
            AdItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        return BranodexAdViewHolder(parent.context, parent, clickAdFeedback, binding)
    }

    class BranodexAdViewHolder(
        private val context: Context,
        private val parent: ViewGroup,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: AdItemBinding,
    ) : BaseBindingViewHolder(binding) {
        /**
         * Casts both arguments to the types this row expects. A different binding type, a
         * different view model type or a null view model throws instead of binding.
         */
        override fun bind(
            binding: ViewDataBinding,
            viewModel: Any?,
            position: Int,
        ) {
            bindBranodexAd(
                binding as AdItemBinding,
                viewModel as TabListRowItem,
                position,
            )
        }

        /**
         * Runs when the bound row is clicked. A hidden row sends nothing. Otherwise it posts one
         * AdFeedbackData with link type OTHER, the image size taken from the item and the row's
         * placement. setValue delivers the value to active observers at once, so this must run on
         * the main thread, as a click listener does.
         */
        private fun onFeedbackClick(
            viewModel: TabListRowItem,
            clickAdFeedback: MutableLiveData<AdFeedbackData>,
            ad: Ad.BranodexAd,
            @Suppress("unused") view: View,
        ) {
            if (viewModel.isHide.get()) return
            // This cast is not written with as?, so a list item of any other type throws here. For
            // example, isLargeAd true picks AdImageSize.largeImage and false picks mediumImage.
            val isLargeAd = (viewModel.listItem as ListItem.AdStubListItem).isLargeAd
            clickAdFeedback.setValue(
                AdFeedbackData.create(
                    ad,
                    AdFeedbackClick.LinkType.OTHER,
                    if (isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage,
                    viewModel.adPlacement,
                ),
            )
        }

        /**
         * Makes the row visible and binds the item on every call, and sizes the row for every ad
         * type. Only the BranodexAd branch below fills in content.
         */
        fun bindBranodexAd(
            binding: AdItemBinding,
            viewModel: TabListRowItem,
            @Suppress("UNUSED_PARAMETER") position: Int,
        ) {
            val listItem = viewModel.listItem as? ListItem.AdStubListItem
            val positionAd = listItem?.content?.ad
            // Copies the fields into locals so the click listener below captures these values.
            val parent = parent
            val clickAdFeedback = clickAdFeedback
            binding.root.visibility = View.VISIBLE
            binding.setItem(viewModel)

            with(binding.frameLayout) {
                val container = layoutParams
                // getDimension returns a Float pixel size for the current density and toInt
                // truncates it, so 56.7 px becomes 56. The changed params are assigned back so the
                // view lays itself out again.
                container.height =
                    this@BranodexAdViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.layoutHeightResourceId,
                    ).toInt()
                layoutParams = container
            }
            binding.ctaText.maxLines = viewModel.cellLayoutType.textMaxLines
            with(binding.iconView) {
                val imageSize = layoutParams
                // Image width and height are truncated to whole pixels the same way as the row
                // height.
                imageSize.width =
                    this@BranodexAdViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.imageWidthResourceId,
                    ).toInt()
                imageSize.height =
                    this@BranodexAdViewHolder.context.resources.getDimension(
                        viewModel.cellLayoutType.imageHeightResourceId,
                    ).toInt()
                layoutParams = imageSize
            }
            // Only a BranodexAd fills the text, the image and the click listener. For any other ad
            // only the layout and the item are set.
            val googleAd = positionAd as? Ad.BranodexAd
            if (googleAd != null) {
                val ad = googleAd.ad
                val title = googleAd.ad.title
                val prSponsorText = ad.prSponsorText
                viewModel.iconVisibility.set(View.VISIBLE)
                viewModel.feedName.set(prSponsorText)
                viewModel.title.set(title)
                // publishedAt gets the ad label text, and in staging mode the placement is
                // appended with no separator. For example, label "Ad" and placement "top" give
                // "Adtop".
                viewModel.publishedAt.set(
                    viewModel.adText.text(parent.context) +
                        (if (isStagingMode) viewModel.adPlacement else ""),
                )
                // Below Android Q the image depends on the night mode; from Q on one image is used.
                val errorImage = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                        Configuration.UI_MODE_NIGHT_YES
                    ) {
                        R.drawable.ad_image_night
                    } else {
                        R.drawable.ad_image_day
                    }
                } else {
                    R.drawable.ad_image_default
                }
                with(binding.iconView) {
                    outlineProvider = RoundedOutlineProvider(3f)
                    clipToOutline = true
                }
                // Glide loads bigImage into the icon view, and errorImage is shown when that load
                // fails.
                Glide.with(context)
                    .load(
                        Uri.parse(googleAd.ad.bigImage),
                    )
                    .error(errorImage).into(binding.iconView)

                // The listener is set only for a BranodexAd. Whether the row is hidden is checked
                // when the click happens, not when the row is bound.
                binding.setClickListener(
                    View.OnClickListener {
                        // The clicked view is passed through, but onFeedbackClick does not use it.
                        onFeedbackClick(viewModel, clickAdFeedback, googleAd, it)
                    })
            }
        }
    }
}
