/*
 * Creates card view holders for carousel ad entries. Binding picks one entry from the ad's
 * carousels, shows its text, the item's caption and its image, and sends clicks to the row event
 * listener given at creation.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.CardItemBinding
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.R

/**
 * CarouselAd用ViewHolder
 */
object CarouselAdViewHolderFactory {
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, listener: CarouselAdViewHolderFactory2.CarouselAdRowEventListener): BaseBindingViewHolder {
        val binding = CardItemBinding.inflate(inflater, parent, false)
        return CarouselAdViewHolder(parent, listener, binding)
    }

    private class CarouselAdViewHolder(
        private val parent: ViewGroup,
        private val listener: CarouselAdViewHolderFactory2.CarouselAdRowEventListener,
        binding: CardItemBinding
    ) : BaseBindingViewHolder(binding) {
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindCarousel(binding as CardItemBinding, item as CarouselAdContentRowItem, position)
        }

        protected fun bindCarousel(binding: CardItemBinding, item: CarouselAdContentRowItem, position: Int) {
            // item.placement indexes the carousels, so each card shows a single entry of the same
            // carousel ad.
            val content = item.carouselAd.ad.carousels[item.placement]
            binding.setTitleText(content.text)
            binding.setDescriptionText(item.maxLengthCaption)       // 説明欄

            binding.setClickListener(View.OnClickListener { view -> onItemClick(listener, item, view) })
            // Glide loads the image into iconView using the parent's context and shows the
            // placeholder drawable until the image arrives.
            Glide.with(parent.context).load(content.imageUrl)
                .placeholder(R.drawable.placeholder)
                .into(binding.iconView)
        }
        /**
         * A click is reported through onCarouselItemViewed with the whole row item; the clicked
         * view is not passed on.
         */
        private fun onItemClick(listener: CarouselAdViewHolderFactory2.CarouselAdRowEventListener, item: CarouselAdContentRowItem, view: View) {
            listener.onCarouselItemViewed(item)
        }
    }
}
