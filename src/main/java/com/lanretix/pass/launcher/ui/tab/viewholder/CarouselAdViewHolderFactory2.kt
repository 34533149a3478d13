/*
 * Builds and binds the tab-list row that shows a carousel ad. createViewHolder inflates a
 * TabCardBinding into a CarouselAdViewHolder. On each bind, bindAdRow takes a BranodexCarouselAd
 * out of the row item, fills the title, sponsor and CTA fields on the TabListRowItem, and gives
 * one CarouselAdContentRowItem per carousel entry to a fresh CarouselAdapter on the card's inner
 * RecyclerView. The first bind of a holder also adds spacing, edge-aware snapping and a child
 * detach listener to that RecyclerView, once. Title clicks go out through
 * CarouselAdRowEventListener, while card clicks post AdFeedbackData to the shared clickAdFeedback
 * LiveData.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.ui.HolderProvider
import com.lanretix.pass.launcher.ui.tab.CarouselAdapter
import com.lanretix.pass.launcher.util.DpConverter
import app.databinding.TabCardBinding

/**
 * カルーセル広告の表示をまとめた Factory
 *
 */
object CarouselAdViewHolderFactory2 {
    /**
     * The same listener instance is handed to the holder, to every CarouselAdapter it creates and
     * to the detach listener.
     */
    interface CarouselAdRowEventListener {
        fun onAdRowClicked(viewModel: TabListRowItem)
        fun onCarouselItemClicked(viewModel: CarouselAdContentRowItem)
        fun onCarouselItemViewed(viewModel: CarouselAdContentRowItem)
    }

    private class CarouselItemSpacingDecoration : RecyclerView.ItemDecoration() {
        companion object {
            private const val HORIZONTAL_ITEM_OFFSET = 8F
            private const val FIRST_AND_LAST_ITEM_OFFSET = 8F
            private const val VERTICAL_ITEM_OFFSET = 2F
        }

        /**
         * Offsets are in dp and are converted on each call with the view's context. Inner sides
         * get half of HORIZONTAL_ITEM_OFFSET, so two neighbours add up to an 8dp gap, while the
         * outer edges of the first and last items get the full 8dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition = parent.getChildAdapterPosition(view)

            when (itemPosition) {
                0 -> {
                    outRect.left = DpConverter.dpToPx(view.context, FIRST_AND_LAST_ITEM_OFFSET).toInt()
                    outRect.right = DpConverter.dpToPx(view.context, HORIZONTAL_ITEM_OFFSET / 2.toFloat()).toInt()
                }

                // With a single item, position 0 matches the first branch, so its right side gets
                // 4dp rather than 8dp. A view with no adapter position (-1) lands here only when
                // the item count is 0; otherwise it takes the else branch.
                state.itemCount - 1 -> {
                    outRect.left = DpConverter.dpToPx(view.context, HORIZONTAL_ITEM_OFFSET / 2.toFloat()).toInt()
                    outRect.right = DpConverter.dpToPx(view.context, FIRST_AND_LAST_ITEM_OFFSET).toInt()
                }

                else -> {
                    outRect.left = DpConverter.dpToPx(view.context, HORIZONTAL_ITEM_OFFSET / 2.toFloat()).toInt()
                    outRect.right = DpConverter.dpToPx(view.context, HORIZONTAL_ITEM_OFFSET / 2.toFloat()).toInt()
                }
            }

            // Top and bottom get 2dp for every item, whatever its position.
            outRect.top = DpConverter.dpToPx(view.context, VERTICAL_ITEM_OFFSET).toInt()
            outRect.bottom = DpConverter.dpToPx(view.context, VERTICAL_ITEM_OFFSET).toInt()
        }
    }

    private class CarouselSnapHelper : LinearSnapHelper() {
        private fun isMidScroll(manager: LinearLayoutManager): Boolean {
            // True only when neither the first item nor the last item is fully visible, meaning
            // the list is scrolled away from both ends.
            return manager.findFirstCompletelyVisibleItemPosition() != 0 && manager.findLastCompletelyVisibleItemPosition() != manager.itemCount - 1
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val manager = if (layoutManager is LinearLayoutManager) layoutManager else null
            // Other layout managers keep the default LinearSnapHelper behaviour. For a
            // LinearLayoutManager, returning null while the first or last item is fully visible
            // turns snapping off, so a list resting at either end stays there instead of being
            // pulled to centre an item.
            return if (manager == null) super.findSnapView(layoutManager) else if (isMidScroll(manager).not()) null else super.findSnapView(layoutManager)
        }
    }

    /**
     * Added once per inner RecyclerView by setupCarousel. It reads recyclerView.adapter when a
     * child detaches, so it sees the adapter set by the latest bind.
     */
    class CarouselAttachListener(private val recyclerView: RecyclerView, private val carouselAdRowEventListener: CarouselAdRowEventListener) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}

        override fun onChildViewDetachedFromWindow(view: View) {
            // Casts the adapter to BranodexCarouselAdAdapter, so any other adapter on this
            // RecyclerView throws ClassCastException.
            recyclerView.getChildViewHolder(view)?.bindingAdapterPosition?.let { position ->
                (recyclerView.adapter as CarouselAdapter).getItem(position)?.let {
                    carouselAdRowEventListener.onCarouselItemClicked(it)
                }
            }
        }
    }

    class CarouselAdViewHolder(
        private val parent: ViewGroup,
        private val carouselAdRowEventListener: CarouselAdRowEventListener,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: TabCardBinding,
    ) : BaseBindingViewHolder(binding), HolderProvider {
        /**
         * Guards setupCarousel so the decoration, snap helper and listener are added only on this
         * holder's first bind. A second decoration would double the offsets, and attaching a
         * second snap helper makes attachToRecyclerView throw IllegalStateException because a
         * fling listener is already set.
         */
        private var isCarouselInitialized = false

        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            // Both casts are unchecked, so any other binding or item type passed here throws
            // ClassCastException.
            bindAdRow(binding as TabCardBinding, item as TabListRowItem, position)
        }

        fun bindAdRow(binding: TabCardBinding, viewModel: TabListRowItem, position: Int): Unit = with(viewModel) {
            // Returns before any view change when the item is not an AdStubListItem, has no ad, or
            // the ad is not a BranodexCarouselAd. The row then keeps whatever an earlier bind left
            // on it.
            val ad = when (val listItem = listItem) {
                is ListItem.AdStubListItem -> {
                    listItem.content?.ad
                }
                else -> {
                    null
                }
            } ?: return

            if (ad !is Ad.BranodexCarouselAd) return

            binding.root.visibility = View.VISIBLE
            binding.setItem(this)
            binding.mTitleText.setOnClickListener {
                notifyRowClicked(carouselAdRowEventListener, this, it)
            }

            title.set(ad.ad.title)
            // Joins the ad label text and the sponsor text with a middle dot; for example, "PR"
            // and "Shop" give "PR・Shop".
            feedName.set("${adText.text(parent.context)}・${ad.ad.prSponsorText}")

            val ctaText = ad.ad.ctaText
            // A null, empty or whitespace-only CTA hides mTitleText, and in that case the cta
            // field keeps its previous value.
            if (ctaText.isNullOrBlank().not()) {
                cta.set(ctaText)
                binding.mTitleText.visibility = View.VISIBLE
            } else {
                binding.mTitleText.visibility = View.GONE
            }

            // 最も長いカルーセルテキストを全アイテムで共有する
            var carouselAdText = ad.ad.carousels.first().text
            // first() throws NoSuchElementException when carousels is empty. Because the
            // comparison is strictly greater, ties keep the earlier text: lengths 5, 9, 9 pick the
            // second entry.
            var maxLength = carouselAdText.length
            ad.ad.carousels.map { carouselContent ->
                if (carouselContent.text.length > maxLength) {
                    maxLength = carouselContent.text.length
                    carouselAdText = carouselContent.text
                }
            }

            // Each entry's placement is its index, and a null adPlacement becomes 0. The id is the
            // content's hashCode widened to Long, so two equal entries get the same id.
            val items = ad.ad.carousels.mapIndexed { index, carouselContent ->
                CarouselAdContentRowItem(
                    id = carouselContent.hashCode().toLong(),
                    carouselAd = ad,
                    placement = index,
                    url = ad.ad.url,
                    listPlacement = adPlacement ?: 0,
                    maxLengthCaption = carouselAdText,
                )
            }

            if (isCarouselInitialized.not()) {
                setupCarousel()
                isCarouselInitialized = true
            }

            // A new adapter is created and set on every bind and replaces the previous one, so a
            // recycled row never shows the old ad's items.
            val adapter = CarouselAdapter(carouselAdRowEventListener)

            binding.mRecyclerView.apply {
                this.adapter = adapter
            }

            adapter.setRowItems(items)

            // The card-level listener sends feedback. The title has its own listener above, which
            // reports a row click instead.
            binding.setClickListener(View.OnClickListener {
                sendAdFeedback(viewModel, clickAdFeedback, ad, it)
            })
        }

        private fun setupCarousel() {
            with((binding as TabCardBinding).mRecyclerView) {
                setHasFixedSize(true)
                addItemDecoration(CarouselItemSpacingDecoration())
                CarouselSnapHelper().attachToRecyclerView(this)
                addOnChildAttachStateChangeListener(CarouselAttachListener(this, carouselAdRowEventListener))
            }
        }

        /**
         * Returns the inner carousel's layout manager, or null when that RecyclerView has none.
         */
        override fun getViewHolder(): RecyclerView.LayoutManager? =
            (binding as TabCardBinding).mRecyclerView.layoutManager
    }

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        carouselAdRowEventListener: CarouselAdRowEventListener,
        clickAdFeedback: MutableLiveData<AdFeedbackData>,
    ): BaseBindingViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        val binding = TabCardBinding.inflate(inflater, parent, false)

        return CarouselAdViewHolder(
            parent = parent,
            carouselAdRowEventListener = carouselAdRowEventListener,
            clickAdFeedback = clickAdFeedback,
            binding = binding,
        )
    }

    /**
     * Forwards the row to onAdRowClicked; the clicked view is not used.
     */
    private fun notifyRowClicked(carouselAdRowEventListener: CarouselAdRowEventListener, viewModel: TabListRowItem, view: View?) {
        carouselAdRowEventListener.onAdRowClicked(viewModel)
    }

    private fun sendAdFeedback(viewModel: TabListRowItem, clickAdFeedback: MutableLiveData<AdFeedbackData>, ad: Ad, view: View?): Unit = with(viewModel) {
        // A hidden row sends no feedback.
        if (isHide.get()) return

        // setValue needs the main thread, and that holds here because it is reached from a click
        // listener. Each card click is logged as a CAROUSEL link with the medium image size and
        // the row's ad placement.
        clickAdFeedback.setValue(
            AdFeedbackData.create(
                ad = ad,
                linkType = AdFeedbackClick.LinkType.CAROUSEL,
                adImageSize = AdImageSize.mediumImage,
                placement = viewModel.adPlacement,
            )
        )
    }
}
