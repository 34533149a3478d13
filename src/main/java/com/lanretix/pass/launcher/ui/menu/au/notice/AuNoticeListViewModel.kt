/*
 * Screen state for the au notice list. It forwards list actions to AuNoticeListUseCase and records
 * view and back clicks through LogRecorderUseCase. It exposes the loaded section through
 * auNoticeList and sends navigation events for notice taps and the back button. Every log call
 * tags events with the NoticeFromAuAndUq log location.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AuNoticeListContract.AuNoticeRow
import com.lanretix.pass.launcher.entity.AuNoticeListContract.Section.AuNoticeListSection
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.AuNoticeListUseCase
import com.lanretix.pass.launcher.usecase.TutorialUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch

class AuNoticeListViewModel(
    private val appLogUseCase: LogRecorderUseCase,
    private val auNoticeListUseCase: AuNoticeListUseCase,
    private val synapseNoticeUseCase: TutorialUseCase
) : BaseViewModel() {

    override val location: Location
        get() = Location.NoticeFromAuAndUq

    /**
     * Stays null until loadSection finishes.
     */
    val auNoticeList = MutableLiveData<AuNoticeListSection?>()

    /**
     * reloadList delegates to refreshNotices, while refreshList delegates to loadNotices.
     */
    fun reloadList() {
        auNoticeListUseCase.refreshNotices()
    }

    fun refreshList() {
        auNoticeListUseCase.loadNotices()
    }

    fun recordNoticeRead(item: AuNoticeRow, position: Int) {
        auNoticeListUseCase.onNoticeDismissed(item, position, location.logLocation)
    }

    fun logScreenView(screenName: String?) {
        appLogUseCase.recordEvent(View(location = location.logLocation, sourceLocation = screenName))
    }

    /**
     * The system back press is only logged here and sends no navigation event.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(
            Click(location = location.logLocation, target = "android_return_button")
        )
    }

    /**
     * The value is set inside viewModelScope, which runs on the main thread, so setting
     * LiveData.value directly is allowed. The cast throws when completeTutorial returns null or
     * any type other than AuNoticeListSection.
     */
    fun loadSection() {
        viewModelScope.launch {
            val result = synapseNoticeUseCase.completeTutorial()
            auNoticeList.value = result as AuNoticeListSection
        }
    }

    /**
     * The click is recorded before the navigation event, so it is logged even if navigation to the
     * notice's Synapse app item fails.
     */
    fun onNoticeClick(item: AuNoticeRow, position: Int) {
        auNoticeListUseCase.onNoticeClicked(item, position, location.logLocation)
        sendEvent(
            NavigationEvent.Navigate(
                navAction = NavigationAction.Synapse(
                    appItem = item.synapseAppItem,
                )
            )
        )
    }

    /**
     * The button click is logged first, then a Back event is sent.
     */
    fun onBackClick() {
        appLogUseCase.recordEvent(
            Click(location = location.logLocation, target = "return_button")
        )
        sendEvent(NavigationEvent.Back)
    }

    fun markAllRead() {
        auNoticeListUseCase.clearNoticeList()
    }

}
