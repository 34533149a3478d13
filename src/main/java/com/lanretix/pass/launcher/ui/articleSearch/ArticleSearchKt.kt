/*
 * Builds the article search screen in Compose. A top bar edits the query. Below it, the body shows
 * a candidate list while the editor has focus and the search results otherwise. All state is read
 * once at the top of ArticleSearch from flows and live data, and user actions go back out through
 * its callback parameters. The results are a platform View that the caller creates, with an
 * empty-state message and a loading or error layer stacked over it.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.entity.ArticleSearchRow
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.AdClickEventData
import kotlinx.coroutines.flow.Flow

@Composable
fun ArticleSearch(
    onCreateRecyclerView: (Context) -> View,
    queryFlow: Flow<TextFieldValue>,
    hasEditorFocusFlow: Flow<Boolean>,
    onQueryChanged: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onClickBack: () -> Unit,
    onClickCancel: () -> Unit,
    searchResultListLiveEvent: AdClickEventData<List<TabListRowItem>>,
    searchCandidateRowItemsLiveData: LiveData<List<ArticleSearchRow>?>,
    onSelectItem: (String, ArticleSearchType) -> Unit,
    onClickHistoryDelete: (String) -> Unit,
    isLoadingFlow: Flow<Boolean>,
    isErrorLiveEvent: AdClickEventData<Boolean>,
    reloadAction: () -> Unit,
    onClickDeleteAll: () -> Unit
) {
    // Reads as false until the flow first emits, so the screen starts out as not loading.
    val isLoading by isLoadingFlow.collectAsState(initial = false)
    // With no initial value this stays null until the first event arrives. The empty-state check
    // compares against false explicitly, so a null here keeps the empty message hidden.
    val isError by isErrorLiveEvent.observeAsState()
    val searchResultList by searchResultListLiveEvent.observeAsState()
    // Kept across recompositions so the app bar's text field and the cancel handler below use the
    // same requester.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Picks the body mode: true shows search candidates, false shows the result list.
    val hasEditorFocus by hasEditorFocusFlow.collectAsState(initial = false)

    CarrotTheme {
        Scaffold(
            topBar = {
                ArticleSearchAppBar(
                    focusRequester,
                    queryFlow,
                    onQueryChanged,
                    onFocusChanged,
                    onSearch,
                    onClickBack,
                    {
                        // The caller's cancel action runs first, and focus is requested only after
                        // it returns.
                        onClickCancel()
                        // Put the focus back on the editor when it has lost it
                        if (hasEditorFocus.not()) {
                            // Focus is requested only when the editor lacks it, so an editor that
                            // still has focus is left alone.
                            focusRequester.requestFocus()
                        }
                    }
                )
            }
        ) { padding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            ) {
                // The Box stacks its children in order: the result view, then the empty message,
                // then the loading layout, with later ones drawn on top.
                Box(Modifier.fillMaxSize()) {
                    if (hasEditorFocus) {
                        ArticleSearchCandidateList(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            searchCandidateRowItemsLiveData, { targetText, searchType ->
                                focusManager.clearFocus()
                                // Focus leaves the editor before the chosen text and type are
                                // passed on.
                                onSelectItem(targetText, searchType)
                            },
                            onClickHistoryDelete,
                            { onClickDeleteAll() }
                        )
                    } else {
                        ResultList(onCreateRecyclerView)
                        // All three conditions must hold. For example, with isLoading false,
                        // isError false and an empty list, the message shows. It stays hidden if
                        // isError has not emitted yet (null) or the result list is still null.
                        if (!isLoading && isError == false && searchResultList?.isEmpty() == true) {
                            SearchEmpty()
                        }
                        // Drawn last, so its loading or error state covers both the results and
                        // the empty message, and it takes reloadAction for retrying.
                        LoadingLayout(isLoading, isError, reloadAction)
                    }
                }
            }
            Modifier.padding(padding)
        }
    }
}

@Composable
private fun ResultList(onCreateRecyclerView: (Context) -> View) {
    // The factory runs when the view is created and hands back the caller's View as is. The empty
    // update block means recomposition never touches that View, so its contents must be fed by the
    // caller.
    AndroidView(
        factory = { context ->
            onCreateRecyclerView(context)
        },
        modifier = Modifier.fillMaxSize(),
        update = {

        })
}

@Composable
private fun SearchEmpty() {
    // Fills the whole Box with its own background, so it hides the empty result view drawn beneath
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColor.ARTUCLE_SEARCH_RESULT_EMPTY_BACKGROUND.getColor(isSystemInDarkTheme())),
        verticalArrangement = Arrangement.Center
    ) {
        // The empty description string leaves this icon without a spoken label.
        Image(
            painter = painterResource(id = R.drawable.ic_search_empty),
            contentDescription = "",
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The message is a fixed Japanese string written inline rather than loaded from resources.
        Text(
            text = "該当するニュースがありません",
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily
        )
    }
}
