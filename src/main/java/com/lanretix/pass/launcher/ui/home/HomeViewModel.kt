/*
 * Runs the home screen's view model. On start it collects the init-config flow into initCondition.
 * When both navigation flags are set, it collects the same flow again to choose a navigation
 * action, runs a side task for some actions, then emits that action as a navigation event. Tab
 * clicks, swipes and back presses are turned into records for the log recorder, and a swipe from
 * tab id 0 to id 1 also clears the cache. Ad feedback and article-read callbacks are passed to use
 * cases inside viewModelScope coroutines.
 */
package com.lanretix.pass.launcher.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.Tab
import com.lanretix.pass.launcher.log.LogData
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.TabClick
import com.lanretix.pass.launcher.log.entity.TabSwipe
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase
import com.lanretix.pass.launcher.usecase.AppInitUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.LaunchUseCase
import com.lanretix.pass.launcher.usecase.LoginUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.AppLaunchResult
import timber.log.Timber

class HomeViewModel(
    private val homeUseCase: AppInitUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val loginUseCase: LoginUseCase,
    private val adFeedbackUseCase: AdFeedbackUseCase,
    private val missionUseCase: MissionUseCase,
    private val pushRequestUseCase: LaunchUseCase,
) : BaseViewModel() {

    /**
     * Written only from onStart, and only with the value of a Success result.
     */
    val initCondition = MutableLiveData<InitCondition>()

    fun onStart() {
        Timber.d("onStart: ${HomeViewModel::class.java.simpleName}")

        viewModelScope.launch {
            (homeUseCase.loadConfig() as Flow<AppLaunchResult<InitCondition>>).collect { status ->
                if (status is AppLaunchResult.Success) {
                    initCondition.value = status.value
                }
                // Loading results keep the collection open. The first result of any other kind
                // cancels the launched coroutine, so a sequence of Loading then Success sets the
                // value once and stops.
                if (status !is AppLaunchResult.Loading) {
                    cancel()
                }
            }
        }
    }

    fun onStop() {
        Timber.d("onStop: ${HomeViewModel::class.java.simpleName}")
        clearJobs()
    }

    fun hideAd(onHideAd: (String) -> Unit) {
        viewModelScope.launch {
            adFeedbackUseCase.sendFeedbackReport(onHideAd)
        }
    }

    fun changeArticleRead(onChangeArticleRead: (Long, Boolean) -> Unit) {
        viewModelScope.launch {
            homeUseCase.applyPolicy(onChangeArticleRead)
        }
    }

    fun onTabChange(fromTab: Tab?, toTab: Tab?) {
    }

    fun showInitialTab() {
        viewModelScope.launch {
            // When the use case reports true, the mission dialog opens with the location "tab:1".
            // On false, nothing is emitted.
            val shouldUpdate = homeUseCase.checkUpdateRequired() as Boolean
            if (shouldUpdate) {
                sendEvent(
                    NavigationEvent.Navigate(
                        NavigationAction.PonkatsuMissionDialog("tab:1")
                    )
                )
            }
        }
    }

    fun observeNavigation(pushPermissionDenied: Boolean, shouldNavigateOnClick: Boolean) {
        // Unless both flags are true, no collection starts and no navigation happens.
        if (pushPermissionDenied && shouldNavigateOnClick) {
            viewModelScope.launch {
                (homeUseCase.loadConfig() as Flow<AppLaunchResult<InitCondition>>).collect { initData ->
                    if (initData !is AppLaunchResult.Success) return@collect
                    // Results that are not Success, and a null action, skip only this emission, so
                    // collection waits for later values.
                    val action = homeUseCase.saveInitCondition(initData.value) as NavigationAction?
                        ?: return@collect
                    // Help, Rewards and Map3 each start a side task first. Any other action only
                    // navigates.
                    when (action) {
                        NavigationAction.Help -> {
                            addShortcut()
                        }
                        NavigationAction.Rewards -> {
                            showReviewPopup()
                        }
                        NavigationAction.Map3 -> {
                            requestPush()
                        }
                        else -> {}
                    }
                    // The side tasks run in their own coroutines, so this event is sent without
                    // waiting for them.
                    sendEvent(NavigationEvent.Navigate(action))
                    // Stop collecting once a navigation target has been sent
                    cancel()
                }
            }
        }
    }

    fun logTabClick(fromTab: Tab?, toTab: Tab, fromIndex: Int, toIndex: Int) {
        // A null fromTab is logged as a null origin location, while the destination is always
        // present.
        appLogUseCase.recordEvent(
            TabClick(
                fromTab?.let { Location.Tab(it.id).logLocation },
                Location.Tab(toTab.id).logLocation,
                fromIndex,
                toIndex
            )
        )
    }

    fun logTabSwipe(fromTab: Tab?, toTab: Tab, fromIndex: Int, toIndex: Int) {
        // Only a swipe from id 0 to id 1 clears the cache. The clear runs in a coroutine, so the
        // swipe record below is written without waiting for it.
        if (fromTab != null && fromTab.id == 0 && toTab.id == 1) {
            viewModelScope.launch {
                homeUseCase.clearCache()
            }
        }
        appLogUseCase.recordEvent(
            TabSwipe(
                fromTab?.let { Location.Tab(it.id).logLocation },
                Location.Tab(toTab.id).logLocation,
                fromIndex,
                toIndex
            )
        )
    }

    fun logBackButton(tabLocation: Location) {
        // Back presses on the "tab:0" location are not logged.
        if (tabLocation.logLocation == "tab:0") {
            return
        }
        appLogUseCase.recordEvent(
            Click(
                tabLocation.logLocation,
                "android_return_button"
            )
        )
    }

    fun logEvent(log: LogData) {
        appLogUseCase.recordEvent(log)
    }

    private fun showReviewPopup() {
        viewModelScope.launch {
            // The popup view record below is written right away, without waiting for this sync to
            // finish.
            homeUseCase.syncUserData()
        }
        appLogUseCase.recordEvent(
            View(Location.ReviewPopup.logLocation)
        )
    }

    private fun requestPush() {
        viewModelScope.launch {
            pushRequestUseCase.checkFirstLaunch()
        }
    }

    private fun addShortcut() {
        viewModelScope.launch {
            // As with the review popup, the shortcut view record is written without waiting for
            // this coroutine.
            homeUseCase.fetchInitCondition()
        }
        appLogUseCase.recordEvent(
            View(HOME_SHORTCUT_LOCATION)
        )
    }

    override fun onCleared() {
    }

    companion object {
        /**
         * Log location written by addShortcut when the Help action is handled.
         */
        private const val HOME_SHORTCUT_LOCATION = "home_add_shortcut"
    }
}
