/*
 * Hosts one tab's feed as a RecyclerView list inside a ComposeView and drives list-video,
 * header-video and video-ad playback from lifecycle, scroll, attach and recycle events, logging
 * each start and stop through TabViewModel. setupViews builds the adapter and listeners and
 * subscribes to the view-model and adapter streams. It must run only after recyclerView and
 * swipeRefreshLayout are set, because every setup step reads those nullable fields and skips its
 * work while they are null. The playVideo, pauseVideo and launch-dialog streams fan out into
 * playVisibleListVideos, updateHeaderVideos, updateAdPlayback and the pause helpers, which all
 * walk only the currently attached children. State shared across these paths includes the global
 * VideoStopType.videoStopType, the videoStartByVideoId map and the isAutoRefreshInitView flag, and
 * several paths cast the activity to LaunchContract.
 */
package com.lanretix.pass.launcher.ui.tab

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.entity.CarouselAdContentRowItem
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.entity.LaunchDialogState
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Tab
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.getNetworkType
import com.lanretix.pass.launcher.extension.isConnected
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.extension.postDelayed
import com.lanretix.pass.launcher.log.entity.LogTarget
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.ItemListAdapter
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.tab.viewholder.CarouselAdViewHolderFactory2
import com.lanretix.pass.launcher.ui.tab.viewholder.BranodexNormalVideoAdView
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoTabViewHolderFactory
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.view.HeaderVideoView
import com.lanretix.pass.launcher.view.SectionDividerDecoration
import com.lanretix.pass.launcher.view.ListVideoView
import java.util.HashMap
import javax.inject.Inject
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import com.lanretix.pass.launcher.R

/**
 * Implements CarouselAdRowEventListener so that the carousel callbacks near the end of the class
 * forward into the view model.
 */
class TabFragment : TabBaseFragment<TabViewModel>(), CarouselAdViewHolderFactory2.CarouselAdRowEventListener {

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: TabViewModel by viewModels()

    /**
     * Read once, on first access, from the bundle that newInstance fills; if the argument is
     * missing, the cast of null to the non-null Tab type throws.
     */
    private val tabArgument: Tab by lazy { arguments?.get(TAB_KEY) as Tab }

    override fun getTab(): Tab = tabArgument

    /**
     * Created in setupRecyclerView. hideAd and setArticleRead check isInitialized first; every
     * other use assumes setupViews has already run.
     */
    lateinit var adapter: TabListAdapter

    @Inject
    lateinit var httpClient: OkHttpClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The list views are not inflated here. The composable receives the fragment and the
        // container, and the RecyclerView setup happens through setupViews.
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    TabFragmentContentComposable(this@TabFragment, container).composeTabPage()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references means any later callbacks see null and skip their loops,
        // instead of touching views from a destroyed view hierarchy.
        swipeRefreshLayout = null
        recyclerView = null
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as? LaunchContract)?.let {
            if (it.isFirstLaunch()) {
                // The flag is set before the refresh so that setupViews skips changeTab. Ad views
                // are recycled before the data reloads, and resetState runs after refresh is
                // requested.
                isAutoRefreshInitView = true
                refreshAdViews()
                viewModel.refresh()
                viewModel.resetState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // isLaunchCallbackActive casts the activity, so a host that is not a LaunchContract
            // makes this throw.
            viewModel.onScreenVisible(isLaunchCallbackActive())
        }
    }

    override fun onPause() {
        super.onPause()

        if (isVisible) {
            // Records drop as the stop reason only when no reason has been set yet, so a reason
            // chosen earlier (such as list_scroll) is kept for the stop logs that onScreenHidden
            // triggers.
            if (VideoStopType.videoStopType == null) {
                VideoStopType.videoStopType = VideoStopType.drop
            }
            viewModel.onScreenHidden()
        }
    }

    /****
     *
     * RecyclerView setup and listeners
     *
     ***/
    internal var recyclerView: RecyclerView? = null
    /**
     * Both fields stay null until assigned from outside this class and are cleared again in
     * onDestroyView.
     */
    internal var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Maps a video id to the start timestamp passed to onArticleVideoStarted. Both stop-logging
     * methods read it, and in this class entries are only overwritten, never removed.
     */
    private val videoStartByVideoId = HashMap<Long, Long>()

    private fun setupRecyclerView() {
        // The anonymous VideoAdListener wraps each ad video event in a coroutine so that the
        // suspending scroll-position check can run.
        adapter = TabListAdapter(
            requireActivity(), this,
            object : TabListAdapter.VideoAdListener {
                override fun onVideoEvent(
                    hideAdId: Int,
                    callback: (Boolean, (AdPlayerEvent) -> Unit) -> Unit
                ) {
                    // The visibility check suspends, so the callback fires later, after onVideoEvent
                    // has returned.
                    lifecycleScope.launch {
                        ScrollPositionCheckCoroutine.scrollPositionCheckCoroutine(this@TabFragment, hideAdId, callback)
                    }
                }
            }
        )

        // shouldPlayVideo is a field on the factory object, set asynchronously. View holders bound
        // before this coroutine finishes still see the previous value.
        lifecycleScope.launch {
            VideoTabViewHolderFactory.shouldPlayVideo =
                viewModel.isAutoPlayAllowed(requireContext().getNetworkType())
        }

        val itemDecoration = SectionDividerDecoration(requireContext())
        recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Gives this list its own recycled-view pool rather than sharing one.
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            // Clearing first keeps a repeated setup from stacking a second idle-scroll listener.
            clearOnScrollListeners()
            adapter = this@TabFragment.adapter
            addItemDecoration(itemDecoration)
            attachChildListener(this)
            addScrollListener(this)
            setupRecycleListener(this)
            isNestedScrollingEnabled = true

            // verticalScrollbarThumbDrawable exists only from API 29 (Q) on, so older devices keep
            // the default thumb.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                verticalScrollbarThumbDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.scrollbar_thumb)
            }
        }
    }

    private fun attachChildListener(view: RecyclerView) {
        view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Stops the header video and reports the Branodex ad as not visible, with fromDetach
            // set.
            override fun onChildViewDetachedFromWindow(childView: View) {
                (childView.findViewById<View>(R.id.videoView) as? HeaderVideoView)?.stopAndLog(false)
                (childView.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)
                    ?.rebind(
                        shouldResumeVideo = false,
                        videoStopType = VideoStopType.videoStopType,
                        shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                        isViewHolderAttachOrDetached = true,
                        viewModel::onTabAdEvent
                    )
            }

            override fun onChildViewAttachedToWindow(childView: View) {
                // The item is looked up by layoutPosition, which is the position the holder was
                // laid out at.
                val holder = view.getChildViewHolder(childView) ?: return

                val position = holder.layoutPosition
                val item = adapter.getItem(position)

                // When the tab is visible, the attach counts as an impression: the placement is
                // stored for onAdRowClicked, the item is reported as shown, and paging is checked.
                // When it is hidden, the pair is queued through addViewedItem instead.
                if (viewModel.isVisible) {
                    item.placement = position
                    // In staging mode, article cells get a fixed content description so they can
                    // be found by that string.
                    if (isStagingMode && item.listItem is ListItem.ArticleListItem) {
                        childView.contentDescription = "list_article_cell"
                    }
                    viewModel.onItemShown(item, view.getChildAdapterPosition(childView), isLaunchCallbackActive())
                    maybeLoadMore(position)

                    // Videos start only for items that are not hidden and only while the launch
                    // callback is not ready. Inside this branch isVisible was just true, so the ad
                    // normally resumes with a null stop type.
                    if (!item.isHide.get() && !isLaunchCallbackActive()) {
                        (childView.findViewById<View>(R.id.videoView) as? HeaderVideoView)?.start(
                            position, (view.adapter as? TabListAdapter)?.getItem(position),
                            TabFragmentHeaderVideoLogAdapter(viewModel),
                            viewModel::setAdHeaderVideoDialog
                        )

                        (childView.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)?.rebind(
                            shouldResumeVideo = viewModel.isVisible,
                            videoStopType = if (viewModel.isVisible) null else VideoStopType.videoStopType,
                            shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                            isViewHolderAttachOrDetached = true,
                            viewModel::onTabAdEvent
                        )
                    }
                } else {
                    // The ad view is rebound paused, using the current global stop reason, while
                    // the tab is hidden.
                    viewModel.addViewedItem(item to position)
                    (childView.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)?.rebind(
                        shouldResumeVideo = false,
                        videoStopType = VideoStopType.videoStopType,
                        shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                        isViewHolderAttachOrDetached = true,
                        viewModel::onTabAdEvent
                    )
                }
            }
        })
    }

    private fun addScrollListener(view: RecyclerView) {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // playVisibleListVideos is a suspend function, so it runs in a coroutine once
                // scrolling settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lifecycleScope.launch {
                        playVisibleListVideos()
                    }
                }
            }
        })
    }

    private fun setupRecycleListener(view: RecyclerView) {
        view.setRecyclerListener {
            this.onViewRecycled(view, it)
        }
    }

    private fun onViewRecycled(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        (holder.itemView.findViewById<View>(R.id.videoView) as? ListVideoView)?.apply {
            // A playing list video logs a stop, using the current global stop reason, only if the
            // holder still has an adapter position. releasePlayer runs either way.
            if (isPlaying()) {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    pausePlayback(
                        position,
                        (recyclerView.adapter as? TabListAdapter)?.getItem(position),
                        VideoStopType.videoStopType,
                        this@TabFragment::onArticleVideoStopped
                    )
                }
            }
            releasePlayer()
        }

        (holder.itemView.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)
            ?.startRecycle()
    }

    internal fun onArticleClicked(item: ListItem, tabListRowItem: TabListRowItem) {
        // Only article items make the activity refresh. Other item types, and the row argument,
        // have no effect here.
        if (item is ListItem.ArticleListItem) {
            (activity as? LaunchContract)?.refresh()
        }
    }

    fun onScreenHidden() {
        // Failures while the view model is unavailable, such as before the fragment is attached,
        // are sent to Crashlytics instead of being thrown.
        try {
            if (isAdded) {
                viewModel.onScreenHidden()
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: UninitializedPropertyAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun updateVisibility(isVisible: Boolean) {
        // A hidden tab pauses through onScreenHidden. A visible tab passes the activity's isReady
        // value to onScreenVisible, and failures in either branch are only recorded.
        if (!isVisible) {
            try {
                viewModel.onScreenHidden()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: UninitializedPropertyAccessException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        } else try {
            viewModel.onScreenVisible((requireActivity() as LaunchContract).isReady())
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: UninitializedPropertyAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun maybeLoadMore(position: Int) {
        // Paging runs only when isLoading holds exactly false, so a null value (no emission yet)
        // never loads a page.
        if (viewModel.isLoading.value == false) {
            // Position 0 never triggers paging. For example, if adapter.itemCount is 20, attaching
            // position 19 loads the next page.
            if (position > 0 && position >= adapter.itemCount - 1) {
                // Without a connection, the next page is not requested and a no-connection message
                // is shown instead.
                if (isConnected(requireContext())) {
                    viewModel.loadNextPage()
                } else {
                    viewModel.navigate(NavigationEvent.ShowMessageEvent(R.string.no_connection))
                }
            }
        }
    }

    /**
     * Set in onStart on first launch and cleared when a refresh finishes. While it is set,
     * setupViews skips changeTab.
     */
    private var isAutoRefreshInitView = false

    /****
     *
     *  LiveData
     *
     ***/
    internal fun setupViews() {
        // The order matters: changeTab comes before observeAll, and setupRecyclerView must come
        // before observeViewModel and observeListState, because those read the lateinit adapter
        // and an uninitialized adapter throws.
        if (!isAutoRefreshInitView) {
            viewModel.changeTab(getTab())
        }
        viewModel.observeAll()
        setupSwipeRefresh()
        setupRecyclerView()
        registerRefreshResult()
        observeScrollToTop()
        observeListState()
        observeViewModel()
        observeVideoState()
        observeLaunchDialog()
        observeFullScreenAd()
        observeActivityEvents()
    }

    private fun setupSwipeRefresh() {
        // The progress spinner colours are read from resources and applied. Pulling down recycles
        // the ad views and then refreshes the data.
        val progressBackgroundColor =
            requireContext().getColor(R.drawable.pull_to_refresh_progress_background)
        swipeRefreshLayout?.setProgressBackgroundColorSchemeColor(progressBackgroundColor)
        swipeRefreshLayout?.setColorSchemeColors(
            requireContext().getColor(R.drawable.pull_to_refresh_progress)
        )
        swipeRefreshLayout?.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    private fun onSwipeRefresh() {
        refreshAdViews()
        viewModel.refresh()
    }

    private fun observeListState() {

        // While a refresh is running, the header videos on attached children are released, and the
        // handler returns early. Only the end of a refresh clears isAutoRefreshInitView.
        viewModel.isRefreshing.observe(viewLifecycleOwner, viewModel.location.logLocation) { isRefreshing ->
            swipeRefreshLayout?.isRefreshing = isRefreshing
            if(isRefreshing) {
                recyclerView?.let {
                    for(i in 0 until it.childCount){
                        val v = it.getChildAt(i)
                        (v.findViewById<View>(R.id.videoView) as? HeaderVideoView)?.release(true)
                    }
                }
                return@observe
            }
            isAutoRefreshInitView = false
        }

        // Each emission replaces the adapter contents with the new list.
        viewModel.loadItems.observe(viewLifecycleOwner, viewModel.location.logLocation) { list ->
            adapter.submitList(list)
            // A null recyclerView compares as not false, so adapter.notifyDataSetChanged() is skipped then too.
            if (recyclerView?.isComputingLayout == false) {
                adapter.notifyDataSetChanged()
            }
        }

        // The emitted value is used as an adapter position to redraw a single row. Negative values
        // are ignored.
        viewModel.updatePlacement.observe(viewLifecycleOwner, viewModel.location.logLocation) { itemType ->
            if (itemType >= 0) {
                adapter.notifyItemChanged(itemType)
            }
        }
    }

    private fun observeScrollToTop() {
        // One command can reach several tabs, so only the tab whose id matches the command's tab
        // scrolls to the top.
        viewModel.scrollToTopCommand.observe(viewLifecycleOwner, viewModel.location.logLocation) { tab ->
            if (getTab().id == tab.id) recyclerView?.scrollToPosition(0)
        }
    }

    private fun observeViewModel() {

        adapter.clickItem.observe(viewLifecycleOwner) {
            viewModel.onItemClicked(it, ::onArticleClicked)
        }

        adapter.clickDashboardEvent.observe(viewLifecycleOwner) {
            viewModel.onDashboardClicked(it)
        }

        adapter.clickAdFeedback.observe(viewLifecycleOwner) {
            viewModel.onFeedbackClicked(it)
        }

        // Routes header video ad clicks by target. LIST only logs. The end-card and
        // fullscreen-detail targets log and then open the URL in the default browser. LIST_CLOSE
        // logs, then drops the first adapter row when the view model has items. STOP logs and
        // forwards the click. Close and sound toggles log only a display, and any other target is
        // ignored.
        adapter.clickHeaderVideoAdEvent.observe(viewLifecycleOwner) { clickData ->
            when(clickData.type) {
                LogTarget.LIST -> {
                    viewModel.logAdStubClick(
                        listItem = clickData.listItem,
                        position = clickData.position,
                        type = clickData.type
                    )
                }
                LogTarget.END_CARD,
                LogTarget.END_CARD_DETAIL,
                LogTarget.FULLSCREEN_DETAIL -> {
                    viewModel.logAdStubClick(
                        listItem = clickData.listItem,
                        position = clickData.position,
                        type = clickData.type
                    )
                    viewModel.navigate(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(clickData.url)))
                }

                LogTarget.LIST_CLOSE -> {
                    viewModel.logAdDisplay(clickData.type)
                    viewModel.logAdStubClick(
                        listItem = clickData.listItem,
                        position = clickData.position,
                        type = clickData.type
                    )

                    if (viewModel.hasItems()) {
                        adapter.removeFirstItem()
                    }
                }

                LogTarget.STOP -> {
                    viewModel.logAdStubClick(
                        listItem = clickData.listItem,
                        position = clickData.position,
                        type = clickData.type
                    )
                    viewModel.onVideoAdClicked(clickData)
                }

                LogTarget.FULLSCREEN_CLOSE,
                LogTarget.LIST_SOUND_ON,
                LogTarget.LIST_SOUND_OFF,
                LogTarget.FULLSCREEN_SOUND_ON,
                LogTarget.FULLSCREEN_SOUND_OFF -> {
                    viewModel.logAdDisplay(clickData.type)
                }
                else -> { }
            }
        }

        adapter.clickVideoTabLinkEvent.observe(viewLifecycleOwner, "clickVideoTabLinkEvent") {
            viewModel.onVideoTabLinkClicked()
        }

        adapter.sendVideoButtonClickLog.observe(viewLifecycleOwner, "sendVideoButtonClickEvent") {
            viewModel.onVideoButtonClicked(it)
        }

        adapter.branodexVideoAdClickEventData.observe(viewLifecycleOwner, "branodexVideoAdEvent") {
            viewModel.onViewHolderEvent(it)
        }
    }

    private fun observeVideoState() {
        // Resume path: list videos start in a coroutine, header videos restart, and ads resume
        // with no stop reason.
        viewModel.playVideo.observe(viewLifecycleOwner, viewModel.location.logLocation) {
            lifecycleScope.launch {
                playVisibleListVideos()
            }
            updateHeaderVideos()
            updateAdPlayback(true, null)
        }

        // Pause path: list videos pause with the current global reason, while the ads fall back to
        // drop when no reason has been set.
        viewModel.pauseVideo.observe(viewLifecycleOwner, viewModel.location.logLocation) {
            pauseListVideos()
            pauseHeaderVideos()
            updateAdPlayback(false, VideoStopType.videoStopType ?: VideoStopType.drop)
        }
    }

    private fun observeLaunchDialog() {
        // Events are ignored unless the fragment is resumed. OPEN pauses playback, and CLOSE
        // resumes it only when ad autoplay is allowed, by sending to the same streams that
        // observeVideoState handles.
        viewModel.launchDialogVisibility.observe(viewLifecycleOwner, viewModel.location.logLocation) { visibility ->
            if (!isResumed) return@observe
            when (visibility) {
                LaunchDialogState.OPEN -> viewModel.pauseVideo.send(true)
                LaunchDialogState.CLOSE -> {
                    if (viewModel.shouldAdVideoAutoPlay) {
                        viewModel.playVideo.send(true)
                    }
                }
                else -> { }
            }
        }
    }

    private fun observeFullScreenAd() {
        // The result is handed to every attached ad view, and values that are not a
        // FullScreenBranodexVideoAdResult are skipped. The screen is then reported visible again.
        viewModel.onResultFullScreenBranodexVideoAd.observe(viewLifecycleOwner, viewModel.location.logLocation) { result ->
            recyclerView?.let {
                for (i in 0 until it.childCount) {
                    val v = it.getChildAt(i)
                    (v.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)
                        ?.let { adView -> (result as? FullScreenBranodexVideoAdResult)?.let(adView::setResultFullScreenBranodexVideoAd) }
                }
            }
            viewModel.onScreenVisible(isLaunchCallbackActive())
        }
    }

    private fun observeActivityEvents() {
        // The notice count is forwarded to the activity as a nullable Int through onTabSelected.
        viewModel.auNoticeCount.observe(viewLifecycleOwner, viewModel.location.logLocation) {
            (requireActivity() as LaunchContract).onTabSelected(it as Int?)
        }
    }

    private fun registerRefreshResult() {
        // Only the fragment whose log location is "tab:1" listens. The listener sits on the
        // activity's fragment manager with this fragment as lifecycle owner, so registering again
        // under the same key replaces the earlier listener.
        if (viewModel.location.logLocation == "tab:1") {
            requireActivity().supportFragmentManager.setFragmentResultListener(
                REFRESH_FRAGMENT_RESULT_REQUEST_KEY, this
            ) { requestKey, bundle ->
                onRefreshResult(requestKey, bundle)
            }
        }
    }

    private fun onRefreshResult(requestKey: String, data: Bundle) {
        // A result bundle without the data flag counts as false and does nothing.
        if (data.getBoolean(REFRESH_FRAGMENT_RESULT_DATA_KEY, false)) {
            refreshAdViews()
            viewModel.refresh()
        }
    }

    private fun refreshAdViews() {
        // Without a view there is nothing to recycle. Only children that still have a valid
        // adapter position have their ad view recycled.
        if (view == null) return

        recyclerView?.let {
            for (i in 0 until it.childCount) {
                val v = it.getChildAt(i)
                if ((recyclerView?.getChildAdapterPosition(v) ?: -1) >= 0) {
                    v.findViewById<View>(R.id.videoAdView)?.let {
                        (it as? BranodexNormalVideoAdView)?.startRecycle()
                    }
                }
            }
        }
    }

    /****
     *
     *  VideoPlayer Workflows
     *
     ***/

    override fun refresh() {
        // A failure to complete the tutorial is recorded and does not stop the playback update.
        // Ads then resume when the tab is visible, or stop with drop otherwise.
        try {
            viewModel.completeTutorial()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        updateHeaderVideos()
        val videoStopType = if (viewModel.isVisible) null else VideoStopType.drop
        updateAdPlayback(viewModel.isVisible, videoStopType)
    }

    fun scheduleRefresh(isHidden: Boolean) {
        // Only a tab that is both not hidden and visible schedules an ad resume, which runs after
        // the 100 ms delay passed to postDelayed.
        if (!isHidden && this.isVisible) {
            postDelayed(100L) {
                updateAdPlayback(true, videoStopType = null)
            }
        }
    }

    private fun updateHeaderVideos() {
        if(view == null) return

        recyclerView?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val v = recycler.getChildAt(i)
                // The continue applies only when recyclerView has become null. Negative positions
                // are skipped on the next line.
                val position = recyclerView?.getChildAdapterPosition(v) ?: continue
                if (position >= 0) {
                    (v.findViewById<View>(R.id.videoView) as? HeaderVideoView)?.start(
                        position,
                        (recyclerView?.adapter as? TabListAdapter)?.getItem(position),
                        TabFragmentHeaderVideoLogAdapter(viewModel),
                        viewModel::setAdHeaderVideoDialog
                    )
                }
            }
        }
    }

    // Plays the first visible list video that is not yet playing and pauses the others
    internal suspend fun playVisibleListVideos() {

        if(view == null) return

        // The global stop reason is cleared even when autoplay is then refused, so later stops
        // start without an inherited reason.
        VideoStopType.videoStopType = null
        if(!viewModel.isAutoPlayAllowed(requireContext().getNetworkType())) return

        // Uses completely visible positions. For example, with first=2 and last=4, and list videos
        // at positions 1, 3 and 5 that are not yet showing video, child 1 is paused as out of
        // range, 3 starts, and 5 is paused.
        val first = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        val last = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: return
        val visibleRange = first..last
        var playedVideo = false
        recyclerView?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val v = recycler.getChildAt(i)
                (v.findViewById<View>(R.id.videoView) as? ListVideoView)?.let { videoView ->
                    val pos = recyclerView?.getChildAdapterPosition(v) ?: -1
                    if (pos < 0) return@let

                    val item = (recyclerView?.adapter as? TabListAdapter)?.getItem(pos)
                    // playedVideo lets only one video start per pass. Every other video view,
                    // including one that already reports its video as visible, goes through
                    // pausePlayback with list_scroll.
                    if (!playedVideo && pos in visibleRange && !videoView.isVideoVisible()) {
                        videoView.startPlayback(
                            pos,
                            item,
                            this@TabFragment::onArticleVideoStarted,
                            viewModel::onVideoButtonClicked,
                            this@TabFragment::finishAction
                        )
                        playedVideo = true
                    } else videoView.pausePlayback(
                        pos,
                        item,
                        VideoStopType.list_scroll,
                        this@TabFragment::onArticleVideoStopped
                    )
                }
            }
        }
    }

    private fun pauseHeaderVideos() {
        recyclerView?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val v = recycler.getChildAt(i)
                (v.findViewById<View>(R.id.videoView) as? HeaderVideoView)?.let {
                    // Header videos stop with false passed to stopAndLog, the same call the detach
                    // listener makes.
                    it.stopAndLog(false)
                }
            }
        }
    }

    internal fun pauseListVideos() {
        recyclerView?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val v = recycler.getChildAt(i)
                val position = recyclerView?.getChildAdapterPosition(v) ?: continue
                // Positions without a binding are skipped. Each list video pauses with the current
                // global stop reason.
                if (position >= 0) {
                    (v.findViewById<View>(R.id.videoView) as? ListVideoView)?.run {
                        pausePlayback(
                            position,
                            (recyclerView?.adapter as? TabListAdapter)?.getItem(position),
                            VideoStopType.videoStopType,
                            this@TabFragment::onArticleVideoStopped
                        )
                    }
                }
            }
        }
    }

    private fun updateAdPlayback(isAnyItemVisible: Boolean, videoStopType: VideoStopType?) {
        if(view == null) return

        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val (start, end) = Pair(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        // Returns when the layout manager reports no visible positions, which happens for example
        // with an empty list.
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) return

        // Ads never resume while the tutorial is showing, whatever the caller asks for.
        val show = !viewModel.isShowTutorial && isAnyItemVisible

        recyclerView?.let { recycler ->

            for (i in 0 until recycler.childCount) {
                val v = recycler.getChildAt(i)

                (v.findViewById<View>(R.id.videoAdView) as? BranodexNormalVideoAdView)?.let { videoAdView ->
                    val position = recyclerView?.getChildAdapterPosition(v) ?: return@let
                    if (position < 0) {
                        return@let
                    }

                    // Passing false for isViewHolderAttachOrDetached separates these bulk updates
                    // from the rebinds made by the attach listener.
                    videoAdView.rebind(
                        shouldResumeVideo = show,
                        videoStopType = videoStopType,
                        shouldAutoPlay = viewModel.shouldAdVideoAutoPlay,
                        isViewHolderAttachOrDetached = false,
                        viewModel::onTabAdEvent
                    )
                }
            }
        }
    }

    /***
     *
     * CarouselAd 관련 콜백
     *
     ***/

    override fun onCarouselItemClicked(item: CarouselAdContentRowItem) {
        if (viewModel.isVisible) {
            viewModel.onCarouselItemImpression(item)
        } else viewModel.addViewedCarouselItem(item)
    }

    /**
     * Forwards the item to the view model's onCarouselItemClicked.
     */
    override fun onCarouselItemViewed(item: CarouselAdContentRowItem) {
        viewModel.onCarouselItemClicked(item)

    }

    override fun onAdRowClicked(item: TabListRowItem) {
        // Reuses the normal item-click path, with the placement that the attach listener stored as
        // the position.
        viewModel.onItemClicked(
            ItemListAdapter.PositionedItem(item, position = item.placement),
            ::onArticleClicked
        )
    }

    internal fun onArticleVideoStarted(
        position: Int,
        playTime: Long,
        videoSessionId: String,
        item: TabListRowItem,
        startedAt: Long,
        videoId: Long
    ) {
        // Stores the start time so that a later stop log for the same video id can include it.
        // playTime is narrowed to Int for logging.
        videoStartByVideoId[videoId] = startedAt
        viewModel.logAutoPlayVideoStarted(position, item, playTime.toInt(), videoSessionId)
    }

    internal fun onArticleVideoStopped(
        position: Int,
        playTime: Long,
        videoSessionId: String,
        item: TabListRowItem,
        videoStopType: VideoStopType?
    ) {
        // Items without an article video id return without logging. The start time passed is null
        // when no start was recorded for that id.
        val videoId = (item.listItem as? ListItem.ArticleListItem)?.content?.video?.id ?: return
        viewModel.logAutoPlayVideoStopped(
            position,
            item,
            playTime.toInt(),
            videoSessionId,
            videoStartByVideoId[videoId],
            videoStopType
        )
    }

    internal fun finishAction(
        position: Int,
        videoAdItem: TabListRowItem?,
        playTime: Int
    ) {
        // Logs a natural end as finished, with the session id taken from the item, or an empty
        // string when the item has none.
        if (videoAdItem == null) return
        val videoId = (videoAdItem.listItem as? ListItem.ArticleListItem)?.content?.video?.id ?: return
        viewModel.logAutoPlayVideoStopped(
            position,
            videoAdItem,
            playTime,
            (videoAdItem.listItem as? ListItem.ArticleListItem)?.videoSessionId ?: "",
            videoStartByVideoId[videoId],
            VideoStopType.finished
        )
    }

    /**
     * Throws if the activity is not attached or is not a LaunchContract.
     */
    private fun isLaunchCallbackActive(): Boolean =
        (requireActivity() as LaunchContract).isReady()

    override fun hideAd(hideAdId: String) {
        // A no-op until setupRecyclerView has created the adapter. The ad is hidden in the adapter
        // first and then in the view model.
        if(!::adapter.isInitialized) return
        adapter.hideAdByBidId(hideAdId)
        viewModel.hideAd(hideAdId)
    }

    override fun setArticleRead(articleId: Long, isRead: Boolean) {
        if(!::adapter.isInitialized) return
        adapter.updateArticleState(articleId, isRead)
    }

    fun notifyTabSelected() {
        try {
            if (isAdded) {
                // The tab's own Tab is sent, so the scroll-to-top observer matches it by id and
                // scrolls this list.
                viewModel.scrollToTopCommand.send(getTab())
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: UninitializedPropertyAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun onTabSelected() {
        try {
            // Failures from the view model or from requireActivity are recorded rather than
            // thrown. A host that is not a LaunchContract fails the cast.
            viewModel.onScreenVisible((requireActivity() as LaunchContract).isReady())
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: UninitializedPropertyAccessException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        const val REFRESH_FRAGMENT_RESULT_DATA_KEY = "data"
        const val REFRESH_FRAGMENT_RESULT_REQUEST_KEY = "refresh"
        const val TAB_KEY = "tab"

        fun newInstance(tab: Tab): TabFragment {
            // Stores the tab as a Parcelable under TAB_KEY, where tabArgument reads it lazily.
            return TabFragment().apply {
                arguments = Bundle().apply { putParcelable(TAB_KEY, tab) }
            }
        }
    }
}
