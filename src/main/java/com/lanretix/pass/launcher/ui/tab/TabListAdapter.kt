/*
 * Feeds a tab's mixed list of rows (articles, notices, features, web cells, a dashboard and
 * several kinds of ads) to a list view, giving each row a view type and a matching view holder.
 * getItemViewType turns each row into a ViewType ordinal, and createViewHolder turns that ordinal
 * back into the enum and calls the right factory, handing it the public event holders that the
 * view holder reports clicks into. Rows whose holder wraps an inner scrolling view keep their
 * scroll state across recycling: onViewRecycled writes it into a map keyed by adapter position,
 * and onBindViewHolder reads it once. Row changes build a new list from currentList, submit it,
 * and then post a refresh of the touched row to the main thread.
 */
package com.lanretix.pass.launcher.ui.tab

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ListItem.AdStubListItem
import com.lanretix.pass.launcher.entity.ListItem.ArticleListItem
import com.lanretix.pass.launcher.entity.ListItem.DashboardListItem
import com.lanretix.pass.launcher.entity.ListItem.FeatureListItem
import com.lanretix.pass.launcher.entity.ListItem.NoticeItem
import com.lanretix.pass.launcher.entity.ListItem.WebViewCellItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.hasVideo
import com.lanretix.pass.launcher.extension.postOnMainThread
import com.lanretix.pass.launcher.ui.BaseListAdapter
import com.lanretix.pass.launcher.ui.BaseViewHolder
import com.lanretix.pass.launcher.ui.HolderProvider
import com.lanretix.pass.launcher.ui.tab.viewholder.AdFeedbackViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.AdHeaderViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.AdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.ArticleViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory2
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory2.CarouselAdRowEventListener
import com.lanretix.pass.launcher.ui.tab.viewholder.DashboardViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.FeatureViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.FiveAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.FiveLargeAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.GoogleAdStubViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.GoogleLargeAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.HeaderVideoAdHolder
import com.lanretix.pass.launcher.ui.tab.viewholder.ImageAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.LargeAdViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.LargeVideoAdHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.NoticeViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.NoticeViewHolderFactory2
import com.lanretix.pass.launcher.ui.tab.viewholder.NormalArticleViewHolder
import com.lanretix.pass.launcher.ui.tab.viewholder.PlaceholderViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoTabViewHolderFactory
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoTabViewHolderFactory2
import com.lanretix.pass.launcher.ui.tab.viewholder.WebViewCellHolderFactory
import com.lanretix.pass.launcher.util.AdClickEventData
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.ui.tab.viewholder.DashboardClickData
import com.lanretix.pass.launcher.ui.tab.viewholder.TabListClickEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoAdClickData
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent

/**
 * Adapter over TabListRowItem rows. The carousel listener and the video ad listener are passed
 * straight into the view holders that need them, so one instance serves every carousel or video ad
 * row this adapter creates.
 */
class TabListAdapter(
    private val context: Context,
    private val carouselAdRowEventListener: CarouselAdRowEventListener,
    private val branodexVideoAdListener: VideoAdListener
) : BaseListAdapter<TabListRowItem, BaseViewHolder>(context) {

    /**
     * Scroll state of inner views, keyed by the adapter position the holder had when recycled. An
     * entry is added in onViewRecycled and removed on the next bind at that position, so each
     * saved state is restored at most once.
     */
    private var savedViewHolderInstanceStateMap =
        HashMap<Int, Parcelable?>()

    /**
     * Receives dashboard clicks, because only the DASHBOARD holder is built with it.
     */
    val clickDashboardEvent = MutableLiveData<DashboardClickData>()

    /**
     * Receives clicks from the header video ad holder.
     */
    val clickHeaderVideoAdEvent = MutableLiveData<VideoAdClickData>()

    /**
     * Shared by every ad holder that offers feedback: Branodex small, large, video, carousel and
     * header ads all post to this one holder.
     */
    val clickAdFeedback = MutableLiveData<AdFeedbackData>()

    /**
     * Receives link clicks from both auto-play large video article holders, old and rewritten.
     */
    val clickVideoTabLinkEvent = AdClickEventData<Boolean>()

    /**
     * Receives video button click log entries from the same two video article holders.
     */
    val sendVideoButtonClickLog = AdClickEventData<VideoButtonClick>()

    /**
     * Receives click events from the small and large Branodex video ad holders.
     */
    val branodexVideoAdClickEventData = AdClickEventData<TabListClickEvent>()

    /**
     * The base bind runs first, so the row is drawn before its inner scroll state is restored or
     * reset.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // 保存していたScroll状態があればそこへ移動させる
        (holder as? HolderProvider)?.getViewHolder()?.let { viewHolder ->
            savedViewHolderInstanceStateMap[holder.bindingAdapterPosition]?.let {
                // Restoring from the map lets a row scrolled sideways come back where the user
                // left it after scrolling out of sight and back.
                viewHolder.onRestoreInstanceState(it)
                // The entry is dropped once used, so a later rebind at this position without a new
                // save starts from the beginning.
                savedViewHolderInstanceStateMap.remove(holder.bindingAdapterPosition)
            } ?: kotlin.run { viewHolder.scrollToPosition(0) }
        }

        // 非表示の行はクリックを無効化する
        if (currentList[position].isHide.get()) {
            // Only hidden rows are changed here; for other rows the listener set during binding
            // stays as it is.
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * The viewType is always an ordinal returned by getItemViewType, so fromOrdinal maps it back
     * to the same constant.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (ViewType.fromOrdinal(viewType)) {
            ViewType.NORMAL_ARTICLE -> NormalArticleViewHolder.newHolder(inflater, parent)

            // Video article holders get both the link click holder and the log holder, so taps and
            // log entries reach the same observers as the rewritten variant at
            // REWRITTEN_AUTO_PLAY_LARGE_VIDEO.
            ViewType.AUTO_PLAY_LARGE_VIDEO -> VideoTabViewHolderFactory.createViewHolder(
                inflater,
                parent,
                clickVideoTabLinkEvent,
                sendVideoButtonClickLog
            )

            ViewType.PROGRESS -> PlaceholderViewHolderFactory.createViewHolder(inflater, parent)

            ViewType.SMALL_NOTICE -> NoticeViewHolderFactory.createViewHolder(inflater, parent)

            ViewType.BANNER_NOTICE -> NoticeViewHolderFactory2.newHolder(inflater, parent)

            ViewType.FEATURE -> FeatureViewHolderFactory.newHolder(inflater, parent)

            ViewType.REWRITTEN_ARTICLE -> ArticleViewHolderFactory.create(inflater, parent)

            ViewType.REWRITTEN_AUTO_PLAY_LARGE_VIDEO -> VideoTabViewHolderFactory2.createViewHolder(
                inflater,
                parent,
                clickVideoTabLinkEvent,
                sendVideoButtonClickLog
            )

            ViewType.WEB_VIEW -> WebViewCellHolderFactory.create(inflater, parent)

            // Small Branodex ads without video report only feedback; the video variants below also
            // get the video click holder and the video ad listener.
            ViewType.BRANODEX_AD -> BranodexAdViewHolderFactory.createViewHolder(
                inflater,
                parent,
                clickAdFeedback
            )

            ViewType.BRANODEX_VIDEO_AD -> AdViewHolderFactory.create(
                inflater,
                parent,
                clickAdFeedback,
                branodexVideoAdClickEventData,
                branodexVideoAdListener
            )

            ViewType.BRANODEX_LARGE_AD -> AdFeedbackViewHolderFactory.createViewHolder(
                inflater,
                parent,
                clickAdFeedback
            )

            ViewType.BRANODEX_LARGE_VIDEO_AD -> LargeVideoAdHolderFactory.createViewHolder(
                inflater,
                parent,
                clickAdFeedback,
                branodexVideoAdClickEventData,
                branodexVideoAdListener
            )

            ViewType.GOOGLE_AD -> GoogleAdStubViewHolderFactory.createViewHolder(inflater, parent)

            ViewType.GOOGLE_LARGE_AD -> GoogleLargeAdViewHolderFactory.createViewHolder(
                inflater,
                parent
            )

            ViewType.ADGENERATION_AD -> ImageAdViewHolderFactory.createViewHolder(inflater, parent)

            ViewType.ADGENERATION_LARGE_AD -> LargeAdViewHolderFactory.createViewHolder(
                inflater,
                parent
            )

            ViewType.FIVE_AD -> FiveAdViewHolderFactory.newHolder(inflater, parent)

            ViewType.FIVE_LARGE_AD -> FiveLargeAdViewHolderFactory.newHolder(inflater, parent)

            ViewType.BRANODEX_CAROUSEL_AD -> {
                val eventListener = carouselAdRowEventListener
                    ?: throw IllegalStateException()
                CarouselAdViewHolderFactory2.createViewHolder(
                    inflater,
                    parent,
                    eventListener,
                    clickAdFeedback
                )
            }

            ViewType.HEADER_PANEL_AD -> AdHeaderViewHolderFactory.create(
                inflater,
                parent,
                clickAdFeedback
            )

            ViewType.HEADER_VIDEO_AD -> HeaderVideoAdHolder.createViewHolder(
                inflater,
                parent,
                clickHeaderVideoAdEvent,
                clickAdFeedback
            )

            ViewType.DASHBOARD -> DashboardViewHolderFactory.createViewHolder(
                inflater,
                parent,
                clickDashboardEvent
            )

            // Ads of a kind getItemViewType does not recognise land here and get a bare View whose
            // holder binds nothing, so the row takes up no content.
            ViewType.NONE -> {
                val emptyView = View(context)
                EmptyViewHolder(emptyView)
            }
        }
    }

    /**
     * Drops the row at index 0. On an empty list nothing is submitted and nothing is refreshed.
     */
    fun removeFirstItem() {
        val mutableList = currentList.toMutableList()
        if (mutableList.size > 0) {
            mutableList.removeAt(0)
            mutableList.toList()
            submitList(mutableList)
            // The refresh is posted rather than run at once, so it happens on the main thread
            // after submitList has been called.
            postOnMainThread { refreshItem(0) }
        }
    }

    /**
     * Finds Branodex ads whose bidId equals hideAdId and marks their rows hidden. Four ad kinds
     * are checked: plain, banner, header and carousel. Other ad stubs and non-ad rows pass through
     * untouched.
     */
    fun hideAdByBidId(hideAdId: String) {
        // Holds the index of the last matching row only. For example, with matches at rows 3 and 8
        // it ends at 8, and only row 8 gets the posted refresh.
        var findRowIndex: Int? = null
        val list = currentList.mapIndexed { rowIndex, tabListRowItem ->
            when (val listItem = tabListRowItem.listItem) {
                is AdStubListItem -> {
                    if (listItem.content.ad is Ad.BranodexAd) {
                        if ((listItem.content.ad as Ad.BranodexAd).ad.bidId == hideAdId) {
                            findRowIndex = rowIndex
                            // The match is marked hidden in place: the tab's view model holds the
                            // same rows, so a later list (the next page) keeps it hidden. The list
                            // is submitted only when at least one row matched.
                            return@mapIndexed tabListRowItem.apply {
                                isHide.set(true)
                            }
                        }
                    }

                    if (listItem.content.ad is Ad.BranodexBannerAd) {
                        if ((listItem.content.ad as Ad.BranodexBannerAd).ad.bidId == hideAdId) {
                            findRowIndex = rowIndex
                            return@mapIndexed tabListRowItem.apply {
                                isHide.set(true)
                            }
                        }
                    }

                    if (listItem.content.ad is Ad.BranodexHeaderAd) {
                        if ((listItem.content.ad as Ad.BranodexHeaderAd).ad.bidId == hideAdId) {
                            findRowIndex = rowIndex
                            return@mapIndexed tabListRowItem.apply {
                                isHide.set(true)
                            }
                        }
                    }

                    if (listItem.content.ad is Ad.BranodexCarouselAd) {
                        if ((listItem.content.ad as Ad.BranodexCarouselAd).ad.bidId == hideAdId) {
                            findRowIndex = rowIndex
                            return@mapIndexed tabListRowItem.apply {
                                isHide.set(true)
                            }
                        }
                    }

                    // An ad stub of any other kind, or with a different bidId, is returned
                    // unchanged.
                    tabListRowItem
                }
                else -> tabListRowItem
            }
        }

        // With no match, nothing is submitted, and the adapter's list stays as it was.
        findRowIndex?.let { rowIndex ->
            submitList(list)
            postOnMainThread { refreshItem(rowIndex) }
        }
    }

    /**
     * Sets the loading flag on the article row whose id matches articleId. While the flag is true,
     * getItemViewType shows that row as a PROGRESS placeholder.
     */
    fun updateArticleState(articleId: Long, isLoading: Boolean) {
        var articleRowIndex: Int? = null
        val list = currentList.mapIndexed { rowIndex, tabListRowItem ->
            when (val listItem = tabListRowItem.listItem) {
                is ArticleListItem -> {
                    if (listItem.content?.id == articleId) {
                        articleRowIndex = rowIndex
                        // copy makes a new row object rather than mutating the old one, so the
                        // submitted list holds a different instance at this index.
                        tabListRowItem.copy(isLoading = isLoading)
                    } else {
                        tabListRowItem
                    }
                }
                else -> tabListRowItem
            }
        }
        // As in hideAdByBidId, nothing is submitted when no article row matched.
        articleRowIndex?.let { rowIndex ->
            submitList(list)
            postOnMainThread { refreshItem(rowIndex) }
        }
    }

    /**
     * Saves the inner view's scroll state before the holder is reused, so onBindViewHolder can
     * restore it. A null state is not stored, so that row scrolls back to 0 when bound again.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder as? HolderProvider)?.getViewHolder()?.let { viewHolder ->
            viewHolder.onSaveInstanceState()?.let { savedState ->
                savedViewHolderInstanceStateMap[holder.bindingAdapterPosition] = savedState
            }
        }
    }

    // 行の種類ごとにオフセットを付けたIDを返す
    override fun getItemId(position: Int): Long {
        // Each kind's base number is multiplied by 7 and given its own offset, so kinds do not
        // collide on the same base. For example, a notice with id 5 gives 35, an article with id 5
        // gives 36, and a web cell with id 5 gives 41. The hashCode-based branches are computed in
        // Int, wrapping on overflow, before being widened to Long.
        return when (val item = getItem(position).listItem) {
            is NoticeItem -> {
                (item.content.id * 7).toLong()
            }
            is ArticleListItem -> {
                // The isLoading flag plays no part here, so an article row keeps the same ID while
                // updateArticleState toggles it.
                item.content.id * 7 + 1L
            }
            is FeatureListItem -> {
                (item.content.hashCode() * 7 + 2).toLong()
            }
            is AdStubListItem -> {
                (item.content.hashCode() * 7 + 3).toLong()
            }
            is DashboardListItem -> {
                (item.hashCode() * 7 + 4).toLong()
            }
            is WebViewCellItem -> {
                (item.content.id * 7 + 6).toLong()
            }
            else -> {
                // Rows of any other kind get the fixed ID -2 only while loading; otherwise an ID
                // cannot be made and the call throws.
                if (getItem(position).isLoading) {
                    -2L
                } else {
                    throw IllegalStateException()
                }
            }
        }
    }

    /**
     * Loading is checked before the row kind, so any row with isLoading set is shown as PROGRESS
     * whatever it holds.
     */
    override fun getItemViewType(position: Int): Int {
        val tab = getItem(position)
        return if (tab.isLoading) {
            ViewType.PROGRESS.ordinal
        } else when (val listItem = tab.listItem) {
            is ArticleListItem -> {
                // Only the layout type picks the article holder: two auto-play large video types,
                // two rewritten medium types sharing REWRITTEN_ARTICLE, and NORMAL_ARTICLE for the
                // rest.
                when (listItem.content.getLayoutType()) {
                    Article.LayoutType.AutoPlayLargeVideo ->
                        ViewType.AUTO_PLAY_LARGE_VIDEO.ordinal
                    Article.LayoutType.AutoPlayLargeVideoRewritten ->
                        ViewType.REWRITTEN_AUTO_PLAY_LARGE_VIDEO.ordinal
                    Article.LayoutType.MediumImageRewritten,
                    Article.LayoutType.MediumVideoRewritten ->
                        ViewType.REWRITTEN_ARTICLE.ordinal

                    else -> ViewType.NORMAL_ARTICLE.ordinal
                }
            }
            is NoticeItem -> {
                when {
                    // A non-empty bannerUrl selects the banner layout. Every other notice, with or
                    // without an image, gets SMALL_NOTICE.
                    listItem.content.bannerUrl?.isNotEmpty() == true -> ViewType.BANNER_NOTICE.ordinal
                    listItem.content.imageUrl.isNotEmpty() -> ViewType.SMALL_NOTICE.ordinal
                    else -> ViewType.SMALL_NOTICE.ordinal
                }
            }
            is FeatureListItem -> {
                ViewType.FEATURE.ordinal
            }
            is WebViewCellItem -> {
                ViewType.WEB_VIEW.ordinal
            }
            is AdStubListItem -> {
                // Whether the slot is large decides the size variant for Branodex, Google,
                // Adgeneration and Five ads. Carousel and header ads ignore it.
                val isLargeAdListItem = listItem.isLargeAd
                val itemViewType = when (val ad = listItem.content.ad) {
                    is Ad.BranodexAd -> {
                        if (isLargeAdListItem) {
                            // Branodex ads choose among four types from two tests. For example, a
                            // large slot with videoInfo gives BRANODEX_LARGE_VIDEO_AD, and a small
                            // slot without it gives BRANODEX_AD.
                            if (ad.ad.videoInfo != null) {
                                ViewType.BRANODEX_LARGE_VIDEO_AD
                            } else {
                                ViewType.BRANODEX_LARGE_AD
                            }
                        } else {
                            if (ad.ad.videoInfo != null) {
                                ViewType.BRANODEX_VIDEO_AD
                            } else {
                                ViewType.BRANODEX_AD
                            }
                        }
                    }
                    is Ad.GoogleLargeAd -> {
                        if (isLargeAdListItem) {
                            ViewType.GOOGLE_LARGE_AD
                        } else {
                            ViewType.GOOGLE_AD
                        }
                    }
                    is Ad.AdgenerationLargeAd -> {
                        if (isLargeAdListItem) {
                            ViewType.ADGENERATION_LARGE_AD
                        } else {
                            ViewType.ADGENERATION_AD
                        }
                    }
                    is Ad.FiveLargeAd -> {
                        if (isLargeAdListItem) {
                            ViewType.FIVE_LARGE_AD
                        } else {
                            ViewType.FIVE_AD
                        }
                    }
                    is Ad.BranodexCarouselAd -> ViewType.BRANODEX_CAROUSEL_AD
                    is Ad.BranodexHeaderAd -> {
                        // Header ads split on whether the ad has video, not on slot size:
                        // HEADER_VIDEO_AD gets the header video click holder, HEADER_PANEL_AD does
                        // not.
                        if (ad.hasVideo()) {
                            ViewType.HEADER_VIDEO_AD
                        } else {
                            ViewType.HEADER_PANEL_AD
                        }
                    }
                    else -> ViewType.NONE
                }
                // The ordinal is what the adapter receives as the view type and later passes back
                // to createViewHolder.
                itemViewType.ordinal
            }
            is DashboardListItem -> {
                ViewType.DASHBOARD.ordinal
            }
            else -> ViewType.NORMAL_ARTICLE.ordinal
        }
    }

    /**
     * Holder for NONE rows; it has nothing to bind.
     */
    private class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bindItem(item: Any?, position: Int) {
            // NOP
        }
    }

    /**
     * Given to the Branodex video ad holders. onVideoEvent takes a row position and a function
     * that is called with a Boolean and a handler for AdPlayerEvent values.
     */
    interface VideoAdListener {
        fun onVideoEvent(
            position: Int,
            args: (Boolean, (AdPlayerEvent) -> Unit) -> Unit
        )
    }

    /**
     * View types are passed around as ordinals, so each constant's position in this list is its
     * integer view type. fromOrdinal indexes values() directly, so an int outside 0 to 23 throws.
     */
    private enum class ViewType {
        NORMAL_ARTICLE,
        AUTO_PLAY_LARGE_VIDEO,
        SMALL_NOTICE,
        BANNER_NOTICE,
        FEATURE,
        REWRITTEN_ARTICLE,
        REWRITTEN_AUTO_PLAY_LARGE_VIDEO,
        WEB_VIEW,
        BRANODEX_AD,
        BRANODEX_VIDEO_AD,
        GOOGLE_AD,
        ADGENERATION_AD,
        FIVE_AD,
        BRANODEX_LARGE_AD,
        BRANODEX_LARGE_VIDEO_AD,
        GOOGLE_LARGE_AD,
        ADGENERATION_LARGE_AD,
        FIVE_LARGE_AD,
        BRANODEX_CAROUSEL_AD,
        HEADER_PANEL_AD,
        HEADER_VIDEO_AD,
        DASHBOARD,
        PROGRESS,
        NONE;

        companion object {
            fun fromOrdinal(value: Int): ViewType {
                return values()[value]
            }
        }
    }
}
