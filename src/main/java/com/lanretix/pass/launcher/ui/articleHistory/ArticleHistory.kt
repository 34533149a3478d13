/*
 * Renders the article history screen: a top bar with a back action and a delete-all icon, the
 * history rows, a placeholder when there are none, a loading/error layout and a delete-all
 * confirmation dialog. All state arrives as LiveData observed inside composables, and every user
 * action leaves through a callback, so the caller owns the data and its updates. ArticleHistory
 * observes only the rows, which drive both the top bar icon and the content. ArticleHistoryContent
 * observes the loading, error and dialog flags itself and chooses what to show from them.
 */
package com.lanretix.pass.launcher.ui.articleHistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.article.ArticleRows
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.SimpleAlertDialog
import com.lanretix.pass.launcher.ui.composable.LoadingLayout

@Composable
fun ArticleHistory(
    rowsLiveData: LiveData<List<TabListRowItem>>,
    isLoadingLiveData: LiveData<Boolean>,
    isShowErrorLiveData: LiveData<Boolean>,
    isShowDeleteAllDialogLiveData: LiveData<Boolean>,
    onClickNavigationBack: () -> Unit,
    onClickDeleteAllButton: () -> Unit,
    onViewRow: (TabListRowItem) -> Unit,
    onClickRow: (TabListRowItem) -> Unit,
    onClickRetry: () -> Unit,
    loadMoreArticle: () -> Unit,
    onClickDeleteAll: () -> Unit,
    onClickDeleteAllCancel: () -> Unit,
    onClickAllDeleteBackground: () -> Unit,
    onCloseDeleteAll: () -> Unit,
    onSwipeOpened: (TabListRowItem) -> Unit,
    onSwipeOver: (TabListRowItem) -> Unit,
    onClickSwipeBackgroundButton: (TabListRowItem) -> Unit,
) {
    // observeAsState without an initial value gives null until the LiveData first emits, so both
    // uses below treat null as no rows.
    val rows by rowsLiveData.observeAsState()
    Scaffold(
        topBar = {
            CarrotTopAppBar(
                stringId = R.string.article_history_title,
                onBackPressed = { onClickNavigationBack() },
            ) {
                // The icon is shown only when at least one row exists, and a null list counts as
                // empty, so the delete-all flow cannot start on an empty history.
                ArticleHistoryDeleteIcon(
                    onClick = onClickDeleteAllButton,
                    isVisible = rows?.isNotEmpty() ?: false,
                )
            }
        },
    ) { padding ->
        ArticleHistoryContent(
            rows = rows ?: emptyList(),
            isLoadingLiveData = isLoadingLiveData,
            isShowErrorLiveData = isShowErrorLiveData,
            isShowDeleteAllDialogLiveData = isShowDeleteAllDialogLiveData,
            onViewRow = onViewRow,
            onClickRow = onClickRow,
            onClickRetry = onClickRetry,
            loadMoreArticle = loadMoreArticle,
            onClickDeleteAll = onClickDeleteAll,
            onClickDeleteAllCancel = onClickDeleteAllCancel,
            onClickAllDeleteBackground = onClickAllDeleteBackground,
            onCloseDeleteAll = onCloseDeleteAll,
            onSwipeOpened = onSwipeOpened,
            onSwipeOver = onSwipeOver,
            onClickSwipeBackgroundButton = onClickSwipeBackgroundButton,
        )
        // The padded modifier is not applied to the content.
        Modifier.padding(padding)
    }
}

@Composable
fun ArticleHistoryContent(
    rows: List<TabListRowItem>,
    isLoadingLiveData: LiveData<Boolean>,
    isShowErrorLiveData: LiveData<Boolean>,
    isShowDeleteAllDialogLiveData: LiveData<Boolean>,
    onViewRow: (TabListRowItem) -> Unit,
    onClickRow: (TabListRowItem) -> Unit,
    onClickRetry: () -> Unit,
    loadMoreArticle: () -> Unit,
    onClickDeleteAll: () -> Unit,
    onClickDeleteAllCancel: () -> Unit,
    onClickAllDeleteBackground: () -> Unit,
    onCloseDeleteAll: () -> Unit,
    onSwipeOpened: (TabListRowItem) -> Unit,
    onSwipeOver: (TabListRowItem) -> Unit,
    onClickSwipeBackgroundButton: (TabListRowItem) -> Unit,
) {
    // These flags are also null before their first emission, which is why they are checked with ==
    // true and != true below, so null behaves like false.
    val isLoading by isLoadingLiveData.observeAsState()
    val isShowError by isShowErrorLiveData.observeAsState()
    val isShowDeleteAllDialog by isShowDeleteAllDialogLiveData.observeAsState()
    // The list is composed only when rows exist, and reaching its last item calls loadMoreArticle
    // to request the next page.
    if (rows.isNotEmpty()) {
        ArticleRows(
            rows = rows,
            onViewItem = onViewRow,
            onClickItem = onClickRow,
            onScrolledLastItem = loadMoreArticle,
            isSwipeEnable = true,
            onSwipeOpened = onSwipeOpened,
            onSwipeOver = onSwipeOver,
            onClickSwipeBackgroundButton = onClickSwipeBackgroundButton,
        )
    }
    // The empty view needs both no rows and no loading in progress. For example, loading null with
    // an empty list shows it, while loading true with an empty list does not.
    if (isLoading != true && rows.isEmpty()) {
        ArticleHistoryEmpty()
    }
    // Composed whatever the row count, with the nullable loading and error flags passed through
    // unchanged.
    LoadingLayout(
        isLoading = isLoading,
        isError = isShowError,
        onClickReload = onClickRetry,
    )
    // The dialog exists only while the delete-all flag is true, so it goes away only once the
    // caller changes that value.
    if (isShowDeleteAllDialog == true) {
        ArticleHistoryDeleteAllConfirmDialog(
            onClose = { onCloseDeleteAll() },
            onClickDeleteAll = onClickDeleteAll,
            onClickDeleteAllCancel = onClickDeleteAllCancel,
            onClickAllDeleteBackground = onClickAllDeleteBackground,
        )
    }
}

@Composable
private fun ArticleHistoryDeleteAllConfirmDialog(
    onClose: () -> Unit,
    onClickDeleteAll: () -> Unit,
    onClickDeleteAllCancel: () -> Unit,
    onClickAllDeleteBackground: () -> Unit,
) {
    // Each of the three actions first reports its own callback and then calls onClose, so the
    // specific action is always reported before the close.
    SimpleAlertDialog(
        "履歴の削除",
        "履歴を全て削除しますか？",
        {
            onClickAllDeleteBackground()
            onClose()
        },
        "はい",
        {
            onClickDeleteAll()
            onClose()
        },
        "いいえ",
        {
            onClickDeleteAllCancel()
            onClose()
        },
    )
}

@Composable
fun ArticleHistoryDeleteIcon(
    onClick: () -> Unit,
    isVisible: Boolean,
) {
    // When hidden, nothing is composed in the app bar's action slot, rather than a disabled
    // button.
    if (isVisible) {
        IconButton(onClick = onClick, content = ArticleHistoryComposables.deleteIcon)
    }
}

@Composable
private fun ArticleHistoryEmpty() {
    // The column fills the whole content area and centres its image and text both ways, with a
    // background colour chosen from the current dark or light theme.
    Column(
        modifier = Modifier
            .background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme()))
            .fillMaxWidth()
            .fillMaxHeight()
            // Consumes taps on the empty view.
            .clickable(
                onClick = { },
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.article_history_empty),
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 16.dp),
        )
        // The message is a fixed string rather than a resource, centred below the image with the
        // same bottom spacing.
        Text(
            text = "記事が見つかりません",
            modifier = Modifier
                .padding(bottom = 16.dp),
            fontSize = Dimens.fontMiddle,
            textAlign = TextAlign.Center,
        )
    }
}
