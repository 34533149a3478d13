/*
 * Home screen that builds a tab pager once the view model delivers its init condition, then
 * forwards visibility, tab changes and search actions to the view model and the tab fragments.
 * tabAdapter and viewPager stay null until that condition arrives. Until then, selectTab,
 * onScreenShown and onScreenHidden queue their work on tabAdapterSet, which becomes true only
 * after the adapter and tab views are set up. isAutoScroll is set by code-driven page changes and
 * cleared by onPageSelected, so those changes skip logging, onTabChange and refresh. onStart and
 * onStop on the view model mirror resume, pause and menu visibility, so they can run more than
 * once per transition.
 */
package com.lanretix.pass.launcher.ui.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.databinding.HomeBinding
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.SearchClick
import com.lanretix.pass.launcher.log.entity.SearchImpression
import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.lanretix.pass.launcher.ui.ScreenCallbacks
import com.lanretix.pass.launcher.ui.UiMarker
import com.lanretix.pass.launcher.ui.tab.TabFragment
import com.lanretix.pass.launcher.ui.tab.TabPagerAdapter
import com.lanretix.pass.launcher.util.AppBarStateChangeListener
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.SheetState
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.viewBinding
import com.lanretix.pass.launcher.view.TabHomeContentView
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import com.lanretix.pass.launcher.R

/**
 * ホーム画面のFragment。ViewPagerでタブ設定済みのFragmentを表示する
 */
@AndroidEntryPoint
class HomeFragment : HiltHomeFragment<HomeViewModel, HomeBinding>(), ScreenCallbacks, UiMarker {
    @Inject override lateinit var navigator: Navigator
    override val viewModel: HomeViewModel by viewModels()
    val binding: HomeBinding by viewBinding(HomeBinding::inflate)

    // タブ用アダプタオブジェクト
    private var tabAdapter: TabPagerAdapter? = null

    // アダプタ設定用LiveData
    private val tabAdapterSet = MutableLiveData<Boolean>()

    // ViewPager
    private var viewPager: ViewPager? = null

    // ViewPager Scroll
    private var isAutoScroll: Boolean = false

    /**
     * ページ表示のセットアップ
     * @param[inflater] レイアウト展開用LayoutInflater
     * @param[container] レイアウトViewのルートとなるcontainer
     * @param[savedInstanceState] バンドル引数
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here from the resource; the binding delegate is only read from
        // onViewCreated onward.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive when there is no view, and binding cannot be read
        // without one.
        if (view == null || !isAdded) return
        when (newConfig.orientation) {
            android.content.res.Configuration.ORIENTATION_PORTRAIT -> {
                // Posting runs the restore after the current configuration-change callback
                // returns, rather than inside it.
                view?.post { restorePagerScroll() }
            }
            android.content.res.Configuration.ORIENTATION_LANDSCAPE -> {
                // 横向きになったときだけポジション保存
                portraitPagerPosition = binding.tabLayout.scrollX
            }
        }
    }

    /**
     * Horizontal scroll offset of the tab strip in pixels, saved on landscape and restored on
     * portrait. It starts at 0, so a portrait change with no earlier landscape scrolls the strip
     * back to the start.
     */
    private var portraitPagerPosition: Int = 0

    private fun restorePagerScroll() {
        // The posted runnable can run after the view is destroyed, so it checks again.
        if (view == null) return
        binding.tabLayout.scrollX = portraitPagerPosition
    }


    /**
     * setMenuVisibilityのオーバーライド
     * @param[isVisibleToUser] 自身が表示状態になる場合、true
     */
    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        // Before the init condition arrives the adapter is null, so nothing is forwarded and the
        // view model is neither started nor stopped here.
        val adapter = tabAdapter ?: return

        // ホームに(非)表示状態となったことをタブFragmentに通知
        adapter.setFragmentsAttached(isVisibleToUser)

        // 現在のタブFragmentに表示状態を通知
        (tabAdapter?.getFragmentAt(viewPager?.currentItem) as? TabFragment)
            ?.updateVisibility(isVisibleToUser)

        if (isVisibleToUser) {
            viewModel.onStart()
        } else {
            viewModel.onStop()
        }
    }

    /**
     * ViewModelの監視
     */
    private fun observeViewModel() {
        // 初期化コンディション受け取り
        viewModel.initCondition.distinctUntilChanged().observe(viewLifecycleOwner) { condition ->
            // タブアダプタセット
            tabAdapter = TabPagerAdapter(childFragmentManager, condition.tabs)
            // ViewPagerを受け取る
            viewPager = binding.viewPager
            // Keeps one page on each side of the current page alive.
            viewPager?.offscreenPageLimit = 1
            viewPager?.adapter = tabAdapter

            // ViewPagerのページ変更イベントを受け取る
            viewPager?.clearOnPageChangeListeners()
            // This listener is rebuilt for each new init condition, so the tab index and drag time
            // restart from 0 after any tab reload.
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                private var currentTabIndex = 0
                private var draggedAt = 0L
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // The app bar collapses on every page change, including code-driven ones that
                // return early below.
                override fun onPageSelected(position: Int) {
                    // AppBarを折りたたむ
                    binding.appBar.setExpanded(false)

                    // 初期化
                    val prevIndex = currentTabIndex
                    // The previous tab is read before currentTabIndex is overwritten. Both lookups
                    // can be null when the index is outside the current tab list.
                    val prevTab = tabAdapter?.getTabAt(currentTabIndex)
                    val currentTab = tabAdapter?.getTabAt(position)
                    currentTab?.let {
                        // The index is updated before the auto-scroll check, so the next user
                        // change still logs the correct previous tab.
                        currentTabIndex = position

                        // A code-driven selection consumes the flag here and stops before logging,
                        // onTabChange and scheduleRefresh.
                        if (isAutoScroll) {
                            isAutoScroll = false
                            return
                        }

                        // ドラッグ時刻にて、タップ遷移か判断して変数セット
                        var isSwipe = false
                        // draggedAt is set only when a drag starts, and a tab tap changes the page
                        // without one. Example: swiping from tab 0 to 1 sets draggedAt, logs a
                        // swipe with indexes 0 and 1, and then resets it to 0.
                        if (draggedAt > 0) {
                            // タップ以外ログ
                            viewModel.logTabSwipe(prevTab, it, prevIndex, position)
                            isSwipe = true
                        } else {
                            // タブクリックログ
                            viewModel.logTabClick(prevTab, it, prevIndex, position)
                        }
                        // Resetting means a later tap on a tab is not taken for a swipe.
                        draggedAt = 0
                        // ホームタブ遷移処理
                        viewModel.onTabChange(prevTab, it)

                        if (isSwipe) {
                            // スワイプの場合、VideoStopTypeをスワイプで記録
                            if (VideoStopType.videoStopType == null)
                                // The stop type is set only when none is recorded yet, so an
                                // earlier reason is kept.
                                VideoStopType.videoStopType = VideoStopType.tab_swipe
                        }
                        (tabAdapter?.getItem(position) as? TabFragment)?.scheduleRefresh(isSwipe)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        draggedAt = System.currentTimeMillis()
                    }
                }
            })
            // The adapter is notified only after the page listener is attached.
            tabAdapter?.notifyDataSetChanged()
            // タブにViewPagerをセット
            binding.tabLayout.clearOnTabSelectedListeners()
            // Clearing first drops the reselect listener from an earlier condition.
            // setupWithViewPager then rebuilds the tabs from the adapter's pages.
            binding.tabLayout.setupWithViewPager(viewPager)

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tapping the tab that is already selected does not change the page, so only the
                // current fragment is told.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    (tabAdapter?.getFragmentAt(viewPager?.currentItem) as? TabFragment)
                        ?.notifyTabSelected()
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            // タブビューのセットアップ
            setupTabViews(binding.tabLayout)
            // tabAdapterのsetをnotify
            tabAdapterSet.value = true
        }

        // These callbacks reach the adapter only once it exists; before that they do nothing.
        viewModel.changeArticleRead { location, index ->
            tabAdapter?.setArticleRead(location, index)
        }

        viewModel.hideAd { hideAdId ->
            tabAdapter?.hideAd(hideAdId)
        }

        // isMenuVisible is read once here. The activity must implement LaunchContract, or the cast
        // throws.
        viewModel.observeNavigation(isMenuVisible, (requireActivity() as LaunchContract).isOnline)
    }

    /**
     * Viewのリスナーセットアップ
     */
    private fun setupListeners() {
        // 検索バーの処理
        binding.searchBarBinding.mTextView.setOnClickListener {
            // The whole search bar text view opens search, not only a button.
            onSearchClicked(it)
        }

        // An impression is logged each time the app bar reaches the expanded state, so repeated
        // expands log repeatedly.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: SheetState) {
                if (state == SheetState.EXPANDED) {
                    // Without an adapter or pager there is no tab location, so the impression is
                    // skipped.
                    val tab = resolveCurrentLocation() ?: return
                    viewModel.logEvent(SearchImpression(
                        location = tab.logLocation,
                        target = "search_window"
                    ))
                }
            }
        })
    }

    /**
     * 検索バークリック操作時の処理
     * @param[view] 検索バーのView
     */
    private fun onSearchClicked(view: View) {
        // A new session id is made for each click and shared by the navigation event and the click
        // log.
        val sessionId = UUID.randomUUID().toString()
        viewModel.navigate(NavigationEvent.Navigate(NavigationAction.ArticleSearch(sessionId)))
        // Navigation has already happened at this point, so a missing location skips only the log.
        val tab = resolveCurrentLocation() ?: return

        // 検索クリックログ
        viewModel.logEvent(SearchClick(
            searchSessionId = sessionId,
            location = tab.logLocation,
            target = "search_window"
        ))
    }

    /**
     * 現在表示されているタブの情報の取得
     * @return [Location] or null
     */
    private fun resolveCurrentLocation(): Location? {
        val adapter = tabAdapter ?: return null
        viewPager ?: return null
        // The current page's adapter item id is narrowed to Int and used as the tab id.
        return Location.Tab(adapter.getItemId(viewPager!!.currentItem).toInt())
    }

    /**
     * Pagerから指定インデックスのFragmentを取得する
     * @receiver アダプタ
     * @param[position] インデックス
     * @return [Fragment] the page at the specified index, or null
     */
    private fun TabPagerAdapter.getFragmentAt(position: Int?): Fragment? =
        position?.let { getItem(it) }


    /**
     * 指定タブを選択
     * @param[toId] 変更先タブID
     */
    fun selectTab(toId: Int) {
        // When findPositionById finds nothing, the return leaves selectTab, so the deferred branch
        // does not run. The fallback runs only when the adapter is null, and it is skipped when
        // there is no view.
        tabAdapter?.run {
            val position =
                findPositionById(toId) ?: return
            isAutoScroll = true
            viewPager?.currentItem = position
        }
            ?: view?.run {
                // LiveData delivers its latest value to a new observer. If tabAdapterSet is
                // already true, this fires at once; otherwise it waits for the first adapter
                // setup.
                tabAdapterSet.observe(viewLifecycleOwner) {
                    selectTabFromPager(toId)
                }
            }
    }

    /**
     * 指定タブを選択
     * @param[toId] 変更先タブID
     */
    private fun selectTabFromPager(toId: Int) {
        // This re-checks the adapter, because it runs from the deferred observer.
        tabAdapter ?: return
        val position = tabAdapter?.findPositionById(toId) ?: return
        isAutoScroll = true
        viewPager?.currentItem = position
    }

    /**
     * 先頭タブをスクロールするか選択する
     */
    fun scrollToFirstOrSelect() {
        viewPager ?: return
        // On the first tab already, the action counts as a reselect; otherwise the pager jumps to
        // 0 as an auto scroll, so the jump is not logged.
        if (viewPager?.currentItem == 0) {
            (tabAdapter?.getFragmentAt(viewPager?.currentItem) as? TabFragment)
                ?.notifyTabSelected()
        } else {
            isAutoScroll = true
            viewPager?.currentItem = 0
        }
    }

    /**
     * 画面表示時の処理
     */
    override fun onScreenShown() {
        // This uses the same deferral as selectTab. The observer stays registered, so it runs
        // again whenever tabAdapterSet is set.
        tabAdapter?.run { showTabs() }
            ?: run {
                tabAdapterSet.observe(viewLifecycleOwner) { showTabs() }
            }
    }

    /**
     * 画面非表示時の処理
     */
    override fun onScreenHidden() {
        tabAdapter?.run { hideTabs() }
                ?: run {
                    tabAdapterSet.observe(viewLifecycleOwner) { hideTabs() }
                }
    }

    /**
     * 画面表示時のタブの処理
     */
    private fun showTabs() {
        // タブのsetを再通知
        tabAdapter?.setFragmentsAttached(true)
        (tabAdapter?.getFragmentAt(viewPager?.currentItem) as? TabFragment)?.onTabSelected()
        // showTabs and hideTabs pair the fragment notice with view model start and stop.
        viewModel.onStart()
    }

    /**
     * 非表示時のタブの処理
     */
    private fun hideTabs() {
        // タブのsetを解除通知
        tabAdapter?.setFragmentsAttached(false)
        (tabAdapter?.getFragmentAt(viewPager?.currentItem) as? TabFragment)?.onScreenHidden()
        viewModel.onStop()
    }

    /**
     * onViewCreated
     * @param[view] このFragmentにとってのView
     * @param[savedInstanceState] バンドル引数
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeViewModel runs before setupListeners and before the binding gets its view model.
        observeViewModel()
        setupListeners()
        binding.setViewModel(viewModel)
    }

    /**
     * 明示的なタブ非表示状態
     */
    override fun onPause() {
        super.onPause()
        // Pausing stops the view model whatever the menu visibility is; onResume restarts it.
        viewModel.onStop()
    }

    /**
     * 明示的なタブ表示状態
     */
    override fun onResume() {
        super.onResume()
        viewModel.onStart()
    }

    /**
     * タブViewの設定
     * @param[tabLayout] タブレイアウト
     */
    private fun setupTabViews(tabLayout: TabLayout) {
        // Each tab gets a custom view named from the adapter's tab at the same index. A tab with
        // no entry keeps an empty custom view.
        repeat(tabLayout.tabCount) { i ->
            val tab = tabLayout.getTabAt(i) ?: return@repeat
            val customView = TabHomeContentView(requireContext())
            tabAdapter?.getTabAt(i)?.let {
                customView.setup(it.name)
            }
            // Only the last tab passes true, so it gets different content margins.
            customView.setContentMargins(i == tabLayout.tabCount - 1)
            tab.customView = customView
        }
    }

    /**
     * This stops the view model and then refreshes every tab page through the adapter.
     */
    fun onPauseTabs() {
        viewModel.onStop()
        tabAdapter?.refreshAll()
    }

    override fun handleBack() {
        if (!isAdded) return
        val loc = resolveCurrentLocation()
        // The back press is logged only when the fragment is not being removed, the activity back
        // stack is empty and a tab location is known.
        if (!isRemoving &&
            requireActivity().supportFragmentManager.backStackEntryCount == 0 && loc != null
        ) {
            viewModel.logBackButton(loc)
        }
        // The press is always passed on to the activity's dispatcher, whether or not it was
        // logged.
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backPressHandler?.isEnabled = true
    }

}
