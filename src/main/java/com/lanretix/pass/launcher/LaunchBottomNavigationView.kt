/*
 * A bottom navigation bar that turns tab taps into navigation events sent through a shared
 * MainViewModel. It keeps the badges on the recommendation and menu items in step with view-model
 * data, and maps items to fragments tagged "home", "recommendation" and "menu". setUp must run
 * first, because it supplies the view model and the lateinit fragment manager that currentTab,
 * tabLocation and removeHiddenFragments read. markActivated stamps a time that isStale checks, and
 * home taps and home refreshes clear it. selectTabFor moves the highlight in code without firing
 * the tap listener.
 */
package com.lanretix.pass.launcher

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.isOlderThanFiveMinutes
import com.lanretix.pass.launcher.ui.BottomNavItem
import com.lanretix.pass.launcher.ui.home.HomeFragment
import com.lanretix.pass.launcher.ui.recommendation.RecommendationWebViewFragment
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch
import java.util.Date

class LaunchBottomNavigationView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BottomNavigationView(context, attrs, defStyleAttr) {
    // Null until setUp, so both badge methods launch nothing before then.
    private var viewModel: MainViewModel? = null
    // Reading this before setUp throws UninitializedPropertyAccessException.
    private lateinit var supportFragmentManager: FragmentManager
    private var lastActivated: Date? = null

    // Kept in a field so selectTabFor can detach it and reattach the same instance.
    private val tabItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            onTabSelected(item)
        }

    fun setUp(
        viewModel: MainViewModel,
        supportFragmentManager: FragmentManager,
    ) {
        this.viewModel = viewModel
        this.supportFragmentManager = supportFragmentManager
        // The recommendation item is made visible here only on first launch; otherwise it keeps
        // the visibility it was inflated with.
        if (viewModel.isFirstLaunch()) {
            menu
                .findItem(R.id.recommendation_button)
                .isVisible = true
        }
        // Attached only after both fields are set, since onTabSelected reads them.
        setOnItemSelectedListener(tabItemSelectedListener)
    }

    fun refreshTabs() {
        updateRecommendationBadge()
        if (isStale()) {
            refreshHomeTab()
        }
    }

    fun markActivated() {
        lastActivated = Date()
    }

    fun removeHiddenFragments() {
        val currentTab = this.currentTab

        // Skips the cleanup unless the selected tab's fragment exists and is visible, so the
        // manager is not emptied while no tab is showing.
        if (currentTab == null || !currentTab.isVisible) {
            return
        }

        for (fragment in supportFragmentManager.fragments) {
            if (!fragment.isVisible) {
                // Each hidden fragment is removed in its own transaction, and commit runs it
                // asynchronously.
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    fun updateRecommendationBadge() {
        viewModel?.viewModelScope?.launch {
            // The field is read again inside the coroutine, because it may have changed since
            // launch.
            val viewModel = this@LaunchBottomNavigationView.viewModel

            if (viewModel == null) {
                removeBadge(BottomNavItem.Recommendation.itemId)
                return@launch
            }

            // The suspending loadConfig result alone decides whether the badge is shown or
            // removed.
            val result = viewModel.loadConfig()

            if (result) {
                getOrCreateBadge(BottomNavItem.Recommendation.itemId).apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            this@LaunchBottomNavigationView.context,
                            R.color.badge,
                        ),
                    )
                    // Moves the badge 16 px left and 8 px down from its default anchor.
                    setHorizontalOffset(-16)
                    setVerticalOffset(8)
                }
            } else {
                removeBadge(BottomNavItem.Recommendation.itemId)
            }
        }
    }

    fun showNoticeBadge(noticeCount: Int?) {
        viewModel?.viewModelScope?.launch {
            val viewModel = this@LaunchBottomNavigationView.viewModel ?: return@launch
            // When loadMainContent returns false, the menu badge is left unchanged, neither set
            // nor removed.
            if (viewModel.loadMainContent()) {
                // For example, 3 shows a badge reading 3, while null, 0 or a negative count
                // removes it.
                if (noticeCount != null && noticeCount > 0) {
                    getOrCreateBadge(BottomNavItem.Menu.itemId).apply {
                        setBackgroundColor(
                            ContextCompat.getColor(
                                this@LaunchBottomNavigationView.context,
                                R.color.badge_notice_count,
                            ),
                        )
                        setHorizontalOffset(-16)
                        setVerticalOffset(8)
                        setNumber(noticeCount)
                    }
                } else {
                    removeBadge(BottomNavItem.Menu.itemId)
                }
            }
        }
    }

    // Passes null to the extension when the bar was never activated or the stamp was cleared.
    fun isStale(): Boolean = lastActivated?.time.isOlderThanFiveMinutes()

    fun selectTabFor(screen: NavigationAction) {
        // Without detaching, setting selectedItemId would run onTabSelected, logging a click and
        // sending a second navigation event.
        setOnItemSelectedListener(null)
        // Notification2, Route and Tab highlight Home, Coupons highlights Recommendation, and
        // Points highlights Menu. Any other action keeps the current selection.
        when (screen) {
            is NavigationAction.Notification2,
            is NavigationAction.Route,
            is NavigationAction.Tab,
            -> selectedItemId = BottomNavItem.Home.itemId

            is NavigationAction.Coupons ->
                selectedItemId =
                    BottomNavItem.Recommendation.itemId

            is NavigationAction.Points -> selectedItemId = BottomNavItem.Menu.itemId

            else -> Unit
        }
        setOnItemSelectedListener(tabItemSelectedListener)
    }

    // Resolves the selected item to its fragment by tag. Any other item, or a tag with no added
    // fragment, gives null.
    val currentTab: Fragment?
        get() =
            when (selectedItemId) {
                BottomNavItem.Home.itemId -> supportFragmentManager.findFragmentByTag("home")
                BottomNavItem.Recommendation.itemId -> supportFragmentManager.findFragmentByTag(
                    "recommendation",
                )
                BottomNavItem.Menu.itemId -> supportFragmentManager.findFragmentByTag("menu")
                else -> null
            }

    private fun refreshHomeTab() {
        // Acts only while Home is selected. It clears the stamp so the next refresh is not stale
        // again, then asks HomeFragment to scroll or select.
        if (selectedItemId == BottomNavItem.Home.itemId) {
            clearLastActivated()
            val fragment =
                supportFragmentManager.findFragmentByTag("home")
                        // The safe cast yields null if the tag holds another fragment type, and
                        // the call is then skipped.
                        as? HomeFragment

            fragment?.scrollToFirstOrSelect()
        }
    }

    private fun clearLastActivated() {
        lastActivated = null
    }

    // The return value tells the bar whether to show the tapped item as selected.
    private fun onTabSelected(item: MenuItem): Boolean {
        val action =
            when (item.itemId) {
                BottomNavItem.Home.itemId -> {
                    viewModel?.logClick(tabLocation, "home_button")
                    // Re-tapping Home, or tapping it once stale, sends Route and resets the stamp.
                    // A fresh switch from another tab sends Notification2.
                    if (isStale() || selectedItemId == item.itemId) {
                        clearLastActivated()
                        NavigationAction.Route
                    } else {
                        NavigationAction.Notification2
                    }
                }

                BottomNavItem.Recommendation.itemId -> {
                    // Set before navigating, so the web view can read the location the tap came
                    // from.
                    RecommendationWebViewFragment.sourceLocation = tabLocation.logLocation
                    viewModel?.refreshMainData()
                    // The badge is cleared on every tap, whatever loadConfig last returned.
                    removeBadge(BottomNavItem.Recommendation.itemId)
                    viewModel?.logClick(tabLocation, "recommendation_button")
                    NavigationAction.Coupons
                }

                BottomNavItem.Menu.itemId -> {
                    viewModel?.logClick(tabLocation, "menu_button")
                    NavigationAction.Points
                }

                BottomNavItem.Video.itemId -> {
                    viewModel?.logClick(tabLocation, "video_button")
                    NavigationAction.Tab(1050)
                }

                else -> throw RuntimeException("Unsupported BottomNavigation itemId.")
            }
        // Every recognised item sends exactly one Navigate event; unknown items threw above.
        viewModel?.sendEvent(NavigationEvent.Navigate(action))
        // A login dialog leaves the current tab selected
        return action !is NavigationAction.LoginDialog
    }

    // Checks the home, recommendation and menu fragments in that order and returns the first
    // visible one. It falls back to Home when none is visible.
    val tabLocation: Location
        get() {
            val homeFragment =
                supportFragmentManager
                    .findFragmentByTag("home")
            if (homeFragment?.isVisible == true) {
                return Location.Home
            }
            val couponFragment =
                supportFragmentManager
                    .findFragmentByTag("recommendation")
            if (couponFragment?.isVisible == true) {
                return Location.Recommendation
            }
            val menuFragment =
                supportFragmentManager
                    .findFragmentByTag("menu")
            if (menuFragment?.isVisible == true) {
                return Location.Menu
            }

            return Location.Home
        }
}
