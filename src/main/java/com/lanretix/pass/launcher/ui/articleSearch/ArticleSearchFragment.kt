/*
 * Runs the article search screen: a Compose layout whose result list is a classic RecyclerView,
 * wired to the view model by this fragment. When Compose asks for the list, the factory inflates
 * it, builds the adapter and only then binds observers, so the adapter and recyclerView both exist
 * before any LiveData delivers. View-model events (play, pause, full-screen result, launch dialog,
 * delete-all dialog) are pushed into the visible video ad views. RecyclerView attach, detach and
 * recycle callbacks report impressions and rebind or release those views, and lifecycle callbacks
 * forward start, pause, resume and hidden changes to the view model.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.ItemListAdapter.PositionedItem
import com.lanretix.pass.launcher.ui.tab.TabListAdapter
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory2
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexNormalVideoAdView
import com.lanretix.pass.launcher.ui.tab.viewholder.TabListClickEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.view.SectionDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
internal class ArticleSearchFragment : HiltArticleSearchFragment<ArticleSearchViewModel>(),
    CarouselAdViewHolderFactory2.CarouselAdRowEventListener {

    companion object {
        private const val SESSION_ID = "session_id"

        /**
         * The session id goes into the arguments Bundle, which the framework restores when the
         * fragment is recreated; sessionId reads it back lazily.
         */
        fun newInstance(sessionId: String) =
            ArticleSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(SESSION_ID, sessionId)
                }
            }
    }

    private val sessionId by lazy {
        // A missing argument gives an empty id, not null.
        arguments?.getString(SESSION_ID).orEmpty()
    }

    override val viewModel: ArticleSearchViewModel by viewModels()

    override lateinit var navigator: Navigator

    /**
     * Created in initAdapter; the hideAd callback checks isInitialized so it does nothing before
     * the list has been inflated.
     */
    lateinit var adapter: TabListAdapter

    /**
     * Holds the observeForever registration, which no lifecycle owner removes, so onDestroy can
     * take it off the adapter.
     */
    private var branodexVideoAdClickEventObserver: Observer<TabListClickEvent>? = null

    /**
     * Set by the inflate factory and cleared in onDestroyView so the fragment does not keep the
     * old view; every use is null-safe.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Called once per list inflation, right after initAdapter, because it observes LiveData owned
     * by the adapter.
     */
    private fun bindObservers() {
        viewModel.itemHolders.observe(
            viewLifecycleOwner,
            viewModel.currentLocation.logLocation
        ) { list ->
            adapter.submitList(list)
            // Besides submitList, a full refresh is requested, but it is skipped during a layout
            // pass, when RecyclerView rejects adapter notifications.
            recyclerView?.let {
                if (!it.isComputingLayout) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.hideAd { targetBidId ->
            if (::adapter.isInitialized) {
                adapter.hideAdByBidId(targetBidId)
            }
        }

        // planedPause is passed on as shouldResumeVideo, so playVideo resumes the visible ads and
        // pauseVideo stops them with reason drop.
        viewModel.playVideo.observe(viewLifecycleOwner, "playVideo") {
            updateVisibleVideoAds(planedPause = true, pauseReason = null)
        }
        viewModel.pauseVideo.observe(viewLifecycleOwner, "pauseVideo") {
            updateVisibleVideoAds(planedPause = false, pauseReason = VideoStopType.drop)
        }

        viewModel.isShowAllDeleteDialog.observe(viewLifecycleOwner, "isShowAllDeleteDialog", ::showAllDeleteDialog)

        adapter.clickItem.observe(viewLifecycleOwner) { item -> viewModel.onItemPositioned(item) }

        adapter.clickAdFeedback.observe(viewLifecycleOwner) { data -> viewModel.onAdFeedbackSubmit(data) }

        // Observed forever rather than with viewLifecycleOwner, so click events keep reaching
        // onTabItemEvent regardless of the view's state; the field keeps the latest observer for
        // onDestroy.
        val observer = Observer<TabListClickEvent> { viewModel.onTabItemEvent(it) }.also {
            branodexVideoAdClickEventObserver = it
        }
        adapter.branodexVideoAdClickEventData.observeForever(observer)

        // Hands the full-screen result to each attached child that contains a video ad view, then
        // calls playVideoIfDialogClosed.
        viewModel.onResultFullScreenBranodexVideoAd.observe(
            viewLifecycleOwner,
            viewModel.currentLocation.logLocation
        ) { result ->
            recyclerView?.let { recyclerView ->
                repeat(recyclerView.childCount) { index ->
                    recyclerView.getChildAt(index).findViewById<View?>(R.id.branodexNormalVideoAdView)?.let { childView ->
                        (childView as? BranodexNormalVideoAdView)?.setResultFullScreenBranodexVideoAd(result)
                    }
                }
            }
            viewModel.playVideoIfDialogClosed()
        }

        viewModel.launchDialogVisibility.observe(
            viewLifecycleOwner,
            viewModel.currentLocation.logLocation,
        ) { state ->
            if (isVisible.not()) {
                return@observe
            }
            // OPEN sets pauseVideo and CLOSE sets playVideo, and the observers above turn each
            // into an updateVisibleVideoAds call; other states do nothing.
            when (state) {
                LaunchDialogState.OPEN -> viewModel.pauseVideo.value = true
                LaunchDialogState.CLOSE -> viewModel.playVideo.value = true
                else -> Unit
            }
        }
    }

    /**
     * 広告動画を再生または停止する
     * @param pauseReason 停止理由
     */
    private fun updateVisibleVideoAds(planedPause: Boolean, pauseReason: VideoStopType?) {
        // Needs a LinearLayoutManager. Returns if either end of the visible range is NO_POSITION;
        // an empty list, for example, gives NO_POSITION for both ends.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        if (listOf(firstIndex, lastIndex).any { it == RecyclerView.NO_POSITION }) return
        recyclerView?.let { recyclerView ->
            with(recyclerView) {
                // Walks the attached child views, not the adapter items, so only views that are
                // laid out get rebound. A child with a negative adapter position, such as one
                // being removed, is skipped.
                repeat(childCount) { index ->
                    val child = getChildAt(index)
                    val videoAdView = child.findViewById<View?>(R.id.branodexNormalVideoAdView)
                    if (videoAdView is BranodexNormalVideoAdView &&
                        getChildAdapterPosition(child) >= 0
                    ) {
                        // This is not an attach or detach event, so isViewHolderAttachOrDetached
                        // is false, unlike the calls in the attach-state listener.
                        videoAdView.rebind(
                            shouldResumeVideo = planedPause,
                            videoStopType = pauseReason,
                            shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                            isViewHolderAttachOrDetached = false,
                            branodexVideoAdPlayStateEvent = viewModel::onVideoEvent,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only true shows the dialog; false is ignored. The back key, each button and the dismiss each
     * report to a different view-model method.
     */
    private fun showAllDeleteDialog(isShown: Boolean) {
        if (!isShown) return
        val dialog = AlertDialog.Builder(requireContext(), R.style.allDeleteDialogTheme)
            .setTitle(getString(R.string.allDeleteDialogTitle))
            .setOnKeyListener { dialogInterface, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                    dialogInterface.dismiss() // ダイアログを閉じる
                    viewModel.onAllDeleteReturn()
                    // Returning true on key up stops the dialog's default back handling, so
                    // onAllDeleteReturn runs instead of a plain cancel. The manual dismiss still
                    // fires the dismiss listener.
                    return@setOnKeyListener true
                }
                false
            }
            .setPositiveButton(R.string.allDeleteDialogPositive) { _, _ -> viewModel.clearAllSearchHistory() }
            .setNegativeButton(R.string.allDeleteDialogNegative) { _, _ -> viewModel.onAllDeleteCancel() }
            .setOnDismissListener {
                // AlertDialog dismisses itself after a button click, so this also runs after
                // clearAllSearchHistory or onAllDeleteCancel, as well as after the back key.
                viewModel.onAllDeleteDialogBackground()
            }
            .create()
        dialog.show()
        // Reported after show(), once the dialog is actually on screen.
        viewModel.onDeleteDialogShown()
    }

    private fun attachRecyclerListener(recyclerView: RecyclerView) {
        // When a holder is recycled, its video ad view is released with startRecycle; rows without
        // that view are ignored.
        recyclerView.setRecyclerListener { holder ->
            releaseVideoAd(holder)
        }
    }

    private fun releaseVideoAd(holder: RecyclerView.ViewHolder) {
        (holder.itemView.findViewById<View?>(R.id.branodexNormalVideoAdView) as? BranodexNormalVideoAdView)
            ?.startRecycle()
    }

    /**
     * Despite its name, this registers a child attach/detach listener and adds no scroll listener.
     */
    private fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                // A video ad that scrolls out of view is paused with visibility tracking. The attach
                // handler below resumes it again.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val videoAdView = view.findViewById<View?>(R.id.branodexNormalVideoAdView) as? BranodexNormalVideoAdView
                        ?: return
                    videoAdView.rebind(
                        shouldResumeVideo = false,
                        videoStopType = null,
                        isViewHolderAttachOrDetached = true,
                        shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                        branodexVideoAdPlayStateEvent = viewModel::onVideoEvent,
                    )
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    // The item is looked up by layout position in currentList. getOrNull skips
                    // positions past the end of the list, which can happen while an update is
                    // pending.
                    recyclerView.getChildViewHolder(view)?.let { holder ->
                        val adapterPosition = holder.layoutPosition
                        val item = adapter.currentList.getOrNull(adapterPosition) ?: return@let

                        // onAdRowClicked reports this stored placement, so a row's position is
                        // only known once it has been attached.
                        item.placement = adapterPosition
                        // The impression reports the child's adapter position, which can differ
                        // from the layoutPosition stored in placement while the adapter has
                        // pending changes.
                        viewModel.onItemShown(item, recyclerView.getChildAdapterPosition(view))

                        // A row without a video ad stops here, after its impression has been
                        // reported.
                        val videoAdView = view.findViewById<View?>(R.id.branodexNormalVideoAdView) as? BranodexNormalVideoAdView
                            ?: return

                        videoAdView.rebind(
                            shouldResumeVideo = true,
                            videoStopType = null,
                            isViewHolderAttachOrDetached = true,
                            shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                            branodexVideoAdPlayStateEvent = viewModel::onVideoEvent,
                        )
                    }
                }
            }
        )
    }

    private fun initAdapter() {
        val context = requireContext()
        adapter = TabListAdapter(
            context,
            this@ArticleSearchFragment,
            object : TabListAdapter.VideoAdListener {
                // Answers the adapter's visibility query inside lifecycleScope. The callback gets
                // true only when neither the first nor the last visible position is NO_POSITION,
                // together with onVideoEvent for reporting player events.
                override fun onVideoEvent(
                    type: Int,
                    callBack: (Boolean, (AdPlayerEvent) -> Unit) -> Unit
                ) {
                    lifecycleScope.launch {
                        val visibleRange =
                            (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().let {
                                it != RecyclerView.NO_POSITION
                            } &&
                                    (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                                        .let {
                                            it != RecyclerView.NO_POSITION
                                        }

                        callBack(visibleRange, viewModel::onVideoEvent)
                    }
                }
            }
        )
        // Does nothing if the list has not been inflated; the factory calls initAdapter right
        // after assigning recyclerView.
        recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            // A fresh pool, so this list's views are not shared with any other RecyclerView.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            clearOnScrollListeners()
            adapter = this@ArticleSearchFragment.adapter
            addItemDecoration(SectionDividerDecoration(requireContext()))
            attachScrollListener(this)
            attachRecyclerListener(this)
            // verticalScrollbarThumbDrawable exists only from API 29 (Q), so older devices keep
            // the default thumb.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                verticalScrollbarThumbDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.scrollbar_thumb
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The session id reaches the view model before the content is composed.
        viewModel.setSearchSessionId(sessionId)
        return ComposeView(requireContext()).apply {
            setContent {
                // Compose calls onCreateRecyclerView to build the list. Each call inflates a new
                // RecyclerView and reruns initAdapter and then bindObservers, replacing the
                // adapter.
                ArticleSearch(
                    onCreateRecyclerView = { context ->
                        LayoutInflater.from(context)
                            .inflate(R.layout.article_search_list, container, false)
                            .also { view ->
                                recyclerView = view.findViewById(R.id.recyclerView)
                                initAdapter()
                                bindObservers()
                            }
                    },
                    queryFlow = viewModel.query,
                    hasEditorFocusFlow = viewModel.hasFocus,
                    onQueryChanged = viewModel::updateQuery,
                    onFocusChanged = viewModel::setHasFocus,
                    onSearch = viewModel::searchAgain,
                    onClickBack = viewModel::onReturnButtonClick,
                    onClickCancel = viewModel::onCancelButtonClick,
                    searchResultListLiveEvent = viewModel.itemHolders,
                    searchCandidateRowItemsLiveData = viewModel.searchCandidateRowItems,
                    onSelectItem = viewModel::search,
                    onClickHistoryDelete = viewModel::deleteSearchHistoryItem,
                    isLoadingFlow = viewModel.isLoadingFlow,
                    isErrorLiveEvent = viewModel.isError,
                    reloadAction = viewModel::onAction,
                    onClickDeleteAll = viewModel::onShowAllDeleteDialog,
                )
            }
        }
    }

    /**
     * Runs after onDestroyView; it takes the forever observer off the adapter that bindObservers
     * registered it on.
     */
    override fun onDestroy() {
        super.onDestroy()
        branodexVideoAdClickEventObserver?.let { observer ->
            adapter.branodexVideoAdClickEventData.removeObserver(observer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers bound to viewLifecycleOwner stop on their own, so only the view reference
        // needs clearing.
        recyclerView = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag is passed through unchanged: true means the fragment has just been
        // hidden.
        viewModel.onFocusChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onVideoResume()
    }

    /**
     * The position comes from placement, which onChildViewAttachedToWindow sets when the row is
     * attached.
     */
    override fun onAdRowClicked(item: TabListRowItem) {
        viewModel.onItemPositioned(PositionedItem(item, item.placement))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, including a return from the background, so the shown report
        // can repeat.
        viewModel.onSearchScreenShown()
    }

    override fun onCarouselItemClicked(item: CarouselAdContentRowItem) {
        viewModel.onCarouselAdAction(item)
    }

    override fun onCarouselItemViewed(item: CarouselAdContentRowItem) {
        viewModel.onCarouselAdClick(item)
    }
}
