/*
 * Holds the notice list screen's state and passes user actions on to the use cases. reloadNotices
 * runs on viewModelScope and writes isLoading, hasError and rowData from the result of
 * loadNoticeList. shouldShowErrorView is derived from hasError and rowData. Row clicks can send a
 * navigation event from a parsed deep link and then report to the use case. The log methods record
 * clicks and views under Location.NoticeList, and refresh and onAction both start the same reload.
 */
package com.lanretix.pass.launcher.ui.noticelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.NoticeListViewContract.RowItem
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.NoticeListViewUseCase
import com.lanretix.pass.launcher.usecase.UrlParser
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.view.ActionCallback
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.entity.NoticeList
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class NoticeListViewModel(
    private val useCase: NoticeListViewUseCase,
    private val parseDeepLink : UrlParser,
    private val appLogUseCase: LogRecorderUseCase
) :
    BaseViewModel(), ActionCallback {

    /**
     * Kept private, so the screen sees errors only through shouldShowErrorView.
     */
    private val hasError = MutableLiveData(false)
    val rowData = MutableLiveData<List<RowItem>>()
    val isLoading = MutableLiveData(false)
    private val isEmpty = rowData.map { it.isEmpty() }

    // Shows the error view only when loading failed and there are no rows to display
    val shouldShowErrorView: LiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Starting at false hides the error view before any load and satisfies the non-null
            // check on the current value below.
            value = false
            listOf(hasError, rowData).forEach { liveData ->
                addSource(liveData) {
                    val current = value
                    val error = hasError.value
                    val rows = rowData.value
                    // rowData has no initial value, so nothing is computed until the first load
                    // sets it. On a first failure, hasError turns true while rows are still null,
                    // so nothing updates yet. The empty list then yields true. After an earlier
                    // success, hasError true with old rows gives false, and the empty list that
                    // follows gives true.
                    if (current != null && error != null && rows != null) {
                        value = error && rows.isEmpty()
                    }
                }
            }
        }.distinctUntilChanged()

    fun refresh() {
        reloadNotices()
    }

    private fun reloadNotices() {
        viewModelScope.launch {
            // Set before the suspending call and cleared in both branches, so it stays true for
            // the whole request.
            isLoading.value = true
            when (val result = useCase.loadNoticeList()) {
                is DataResult.Success<*> -> {
                    hasError.value = false
                    isLoading.value = false
                    // A successful result must carry a NoticeList. Each notice becomes one
                    // RowItem, in the same order.
                    rowData.value = (result.data as NoticeList).notices.map {
                        RowItem(notice = it)
                    }
                }

                is DataResult.Failure -> {
                    hasError.value = true
                    isLoading.value = false
                    // Clearing the rows is what lets shouldShowErrorView turn true, because that
                    // needs both an error and an empty list.
                    rowData.value = emptyList()
                }
            }
        }
    }

    /**
     * The ActionCallback entry point runs the same reload as refresh.
     */
    override fun onAction() {
        reloadNotices()
    }

    override val location: Location
        get() = Location.NoticeList

    fun onNoticeClicked(row: RowItem, verticalPosition: Int) {
        viewModelScope.launch {
            // A notice without a URL, or one that parseUrl cannot map to a screen, sends no
            // navigation event, but the click is still reported and the notice is still fetched.
            row.notice.url?.let{
                parseDeepLink.parseUrl(it, location)?.screen?.let { screen ->
                    sendEvent(NavigationEvent.Navigate(screen))
                }
            }
            // Runs after any navigation event, in the same coroutine, so the report finishes
            // before fetchNoticeById starts.
            useCase.onNoticeRowClicked(row, verticalPosition, location)
            useCase.fetchNoticeById(row.notice.id)
        }
    }

    fun markNoticeRead(row: RowItem, verticalPosition: Int) {
        viewModelScope.launch {
            // The long-click path reports the row and its position, then marks the notice read,
            // with no navigation.
            useCase.onNoticeRowLongClicked(row, verticalPosition, location)
            useCase.markNoticeRead(row.notice.id)
        }
    }

    fun logReturnClick() {
        // Logged under "return_button", separate from the system back press below.
        appLogUseCase.recordEvent(Click(location.logLocation, "return_button"))
    }

    override fun onBackPressed() {
        // The system back press is only logged here.
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }

    fun logView() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }
}
