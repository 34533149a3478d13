/*
 * Exposes the article history list to the UI and turns user actions on it into log events,
 * navigation and calls into the tab use case. The rows are filled only from the observeTabs flow
 * collected in init; fetchHistory, the delete paths and onRefresh call the use case and do not set
 * rows themselves. Loading and error flags are set around each fetch. Most user actions log an
 * event first and then act. Impression logging is limited to one event per article id for the life
 * of the ViewModel.
 */
package com.lanretix.pass.launcher.ui.articleHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.ArticleClick
import com.lanretix.pass.launcher.log.entity.ArticleHistoryClick
import com.lanretix.pass.launcher.log.entity.ArticleHistoryView
import com.lanretix.pass.launcher.log.entity.ArticleImpression
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.BrightnessUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.TabListUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.ApiResult

class ArticleHistoryViewModel(
    private val articleHistoryUseCase: TabListUseCase,
    private val deviceInfoUseCase: BrightnessUseCase,
    private val appLogUseCase: LogRecorderUseCase,
) : BaseViewModel() {

    override val location: Location
        get() = Location.ArticleHistory

    private val _rows = MutableLiveData<List<TabListRowItem>>()
    val rows: LiveData<List<TabListRowItem>> = _rows

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isShowError = MutableLiveData(false)
    val isShowError: LiveData<Boolean> = _isShowError

    private val _isShowDeleteAllDialog = MutableLiveData(false)
    val isShowDeleteAllDialog: LiveData<Boolean> = _isShowDeleteAllDialog

    /**
     * Article ids that already have an impression logged; it is filled by onArticleImpression and
     * emptied in onCleared.
     */
    private val articleImpSendSet = mutableSetOf<Long>()

    init {
        // Not in jobList: the fragment cancels those jobs on each resume, and the rows would stop.
        viewModelScope.launch {
            // Each emission replaces the whole list, so the UI always shows the latest snapshot
            // the use case holds.
            articleHistoryUseCase.observeTabs().collect { _rows.value = it as List<TabListRowItem>? }
        }
    }

    override fun onCleared() {
        super.onCleared()
        clearJobs()
        articleImpSendSet.clear()
    }

    // region fetch data
    fun reloadIfEmpty() {
        // Null means the flow has not emitted yet, so on a return to the screen with rows present,
        // neither the view event nor the fetch is repeated.
        val hasNoData = rows.value.isNullOrEmpty()

        if (hasNoData) {
            viewModelScope.launch {
                // The view event is recorded before the fetch starts; if fetchTabList does not
                // return an Int, the logged count is 0.
                appLogUseCase.recordEvent(
                    ArticleHistoryView(
                        location.logLocation,
                        articleHistoryUseCase.fetchTabList() as? Int ?: 0,
                    ),
                )
                fetchHistory()
            }
        }
    }

    private suspend fun fetchHistory() {
        // The error flag is cleared first so a retry hides the previous error while loading.
        _isShowError.value = false
        _isLoading.value = true

        // Only a Failure result raises the error flag; any result still clears loading at the end.
        val result = articleHistoryUseCase.fetchTabContent(location.logLocation)
        if (result is ApiResult.Failure) {
            _isShowError.value = true
        }
        _isLoading.value = false
    }

    fun refresh() {
        viewModelScope.launch { fetchHistory() }
    }

    // shows the loading state while the use case refreshes the history
    fun onRefresh() {
        viewModelScope.launch {
            _isLoading.value = true
            articleHistoryUseCase.deleteTab(location.logLocation)
            _isLoading.value = false
        }
    }
    // endregion

    // region user actions

    fun onReturnClick() {
        appLogUseCase.recordEvent(
            Click(
                location.logLocation,
                "return_button",
            ),
        )

        sendEvent(NavigationEvent.Back)
    }

    fun onArticleClick(row: TabListRowItem) {
        // indexOf returns -1 for a row missing from a non-null list, so such a click is logged
        // with placement -1; only a null list stops here.
        val rowIndex = _rows.value?.indexOf(row) ?: return
        // Rows that do not hold an article are ignored, so they produce no log event and no
        // navigation.
        val article = (row.listItem as? ListItem.ArticleListItem)?.content ?: return

        appLogUseCase.recordEvent(
            ArticleClick(
                location.logLocation,
                placement = rowIndex,
                layoutType = article.layout,
                articleId = article.id,
                articleLogicType = article.articleLogicType,
            ),
        )

        sendEvent(
            NavigationEvent.Navigate(
                NavigationAction.ArticleDetail(
                    article,
                    location,
                ),
            ),
        )
    }

    // delete all history
    fun onCancelDeleteAllClick() {
        logArticleHistoryClick(
            Location.ArticleHistoryDeleteAllDialog,
            "cancel_button",
        )
    }

    fun onBackgroundDeleteAllClick() {
        logArticleHistoryClick(
            Location.ArticleHistoryDeleteAllDialog,
            "background_button",
        )
    }

    fun onDeleteAllDialogShown() {
        // The dialog view event carries the current row count, which is 0 when no list has
        // arrived, and is logged before the flag opens the dialog.
        appLogUseCase.recordEvent(
            ArticleHistoryView(
                Location.ArticleHistoryDeleteAllDialog.logLocation,
                _rows.value?.size ?: 0,
            ),
        )
        _isShowDeleteAllDialog.value = true
    }

    fun onDeleteAllConfirmed() {
        logArticleHistoryClick(
            Location.ArticleHistoryDeleteAllDialog,
            "all_delete_button",
        )
        // This does not close the dialog; that happens only through onDismissDeleteAllDialog.
        viewModelScope.launch {
            articleHistoryUseCase.refreshTabs()
        }
    }

    fun onDismissDeleteAllDialog() {
        _isShowDeleteAllDialog.value = false
    }

    // small swipe delete
    fun onSmallSwipeDelete(row: TabListRowItem) {
        // A small swipe is only logged; the row is not removed.
        logArticleHistoryClick(
            location,
            "small_swipe_delete",
            row,
        )
    }

    // swipe delete
    fun onSwipeDelete(row: TabListRowItem) {
        logArticleHistoryClick(
            location,
            "swipe_delete_button",
            row,
        )
        // The row is removed through the use case, and the updated list comes back through the
        // observeTabs collector.
        deleteRow(row)
    }

    fun onSwipeDeleteConfirmed(row: TabListRowItem) {
        logArticleHistoryClick(
            location,
            "swipe_delete_button",
            row,
        )
        deleteRow(row)
    }

    private fun logArticleHistoryClick(
        location: Location,
        label: String,
        row: TabListRowItem? = null,
    ) {
        // With no row, articleId is null, and the index is -1 on a loaded list or null when no
        // list exists. For example, on a 3-row list the cancel button logs size 3, id null and
        // index -1.
        appLogUseCase.recordEvent(
            ArticleHistoryClick(
                location.logLocation,
                label,
                _rows.value?.size ?: 0,
                row?.articleId,
                _rows.value?.indexOf(row),
            ),
        )
    }

    private fun deleteRow(row: TabListRowItem) {
        viewModelScope.launch {
            articleHistoryUseCase.updateTabItem(row)
        }
    }

    override fun onBackPressed() {
        // Only the system back press is logged here; unlike onReturnClick, no Back event is sent.
        appLogUseCase.recordEvent(
            Click(
                location.logLocation,
                "android_return_button",
            ),
        )
    }

    // endregion

    // region logging

    fun onArticleImpression(row: TabListRowItem) {
        val position = _rows.value?.indexOf(row) ?: return
        val article = (row.listItem as? ListItem.ArticleListItem)?.content ?: return

        val articleNumber = article.id
        // The check uses the id, not the position, so an article shown at positions 2 and 5 is
        // logged once, with the position where it was first seen.
        if (articleImpSendSet.contains(articleNumber)) return
        articleImpSendSet.add(articleNumber)
        // fontSize takes the value returned by getBrightness.
        appLogUseCase.recordEvent(
            ArticleImpression(
                location.logLocation,
                placement = position,
                layoutType = article.layout,
                articleId = articleNumber,
                articleLogicType = article.articleLogicType,
                fontSize = deviceInfoUseCase.getBrightness(),
            ),
        )
    }

    // endregion
}
