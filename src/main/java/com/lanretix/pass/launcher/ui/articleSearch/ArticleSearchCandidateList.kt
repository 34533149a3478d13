/*
 * Renders a scrollable list of article-search candidates from LiveData: a header that clears all
 * history, history rows and prediction rows. ArticleSearchCandidateList observes the rows and
 * dispatches each one by its subtype to one of three private row composables. Taps leave through
 * the callbacks: selecting a row passes its word tagged SEARCH_HISTORY or SEARCH_SUGGEST, a row's
 * delete box passes the word, and the header action calls the delete-all callback. Colors are
 * looked up per row with isSystemInDarkTheme, so they follow the system theme.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.ArticleSearchRow
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * Nothing is drawn while the LiveData is null or has no value yet, because observeAsState starts
 * from the current value. An empty list still produces an empty LazyColumn. The given modifier is
 * applied only to that LazyColumn.
 */
@Composable
fun ArticleSearchCandidateList(
    modifier: Modifier,
    rowsLiveData: LiveData<List<ArticleSearchRow>?>,
    onSelectItem: (String, ArticleSearchType) -> Unit,
    onClickDelete: (String) -> Unit,
    onClickDeleteAll: () -> Unit
) {
    rowsLiveData.observeAsState().value?.let {
        LazyColumn(modifier) {
            // Each row becomes its own item with no key, so Compose tracks items by their position
            // in the list.
            for (row in it) {
                item {
                    when (row) {
                        is ArticleSearchRow.ArticleSearchHistoriesAllDeleteRow -> {
                            deleteAllHistoriesRow(onClickDeleteAll)
                        }
                        is ArticleSearchRow.ArticleSearchHistoryRow -> {
                            historyRow(row, onSelectItem, onClickDelete)
                            // The divider is drawn inside the same item as its row, so it scrolls
                            // with it. The header row gets no divider.
                            Divider(
                                color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                                thickness = 0.5.dp
                            )
                        }
                        is ArticleSearchRow.ArticleSearchPredictionRow -> {
                            predictionRow(row, onSelectItem)
                            Divider(
                                color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                                thickness = 0.5.dp
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun deleteAllHistoriesRow(onClickDeleteHistories: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(AppColor.ARTICLE_SEARCH_HISTORY_SECTION.getColor(isSystemInDarkTheme())),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all the width left after the action text, which wraps to its
        // own size. A long label is cut to one line with an ellipsis.
        Text(
            "検索履歴",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp),
            color = AppColor.TAB_TEXT_COLOR.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The padding before clickable lies outside the tap area and the padding after it lies
        // inside. The tappable region is therefore the text plus 8dp on every side, with a further
        // 8dp gap on the left and right.
        Text(
            "すべて消去",
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 8.dp, end = 8.dp)
                .clickable {
                    onClickDeleteHistories()
                }
                .padding(8.dp),
            color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun historyRow(
    row: ArticleSearchRow.ArticleSearchHistoryRow,
    onClickRow: (String, ArticleSearchType) -> Unit,
    onClickDeleteHistory: (String) -> Unit,
) {
    // A tap anywhere on the row selects the word as SEARCH_HISTORY. Taps inside the delete box are
    // handled by that box's own clickable instead of the row's.
    Row(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable {
                onClickRow(row.word, ArticleSearchType.SEARCH_HISTORY)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_search_history),
            contentDescription = "",
            modifier = Modifier.padding(start = 16.dp)
        )
        Text(
            row.word,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Square tap area at the end of the row that deletes this history entry
        Box(
            modifier = Modifier
                .size(52.dp)
                .clickable {
                    // Only the word is passed, so the callback must find the entry to delete by
                    // its text.
                    onClickDeleteHistory(row.word)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The icon's own align(Center) overrides the Box's TopStart alignment. This centres
            // the 12dp icon in the 52dp square, which matches the row height.
            Image(
                painterResource(R.drawable.ic_search_history_delete),
                contentDescription = "",
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
private fun predictionRow(
    row: ArticleSearchRow.ArticleSearchPredictionRow,
    onClickRow: (String, ArticleSearchType) -> Unit
) {
    // The layout matches a history row without the delete box. A tap selects the word as
    // SEARCH_SUGGEST. The text adds 16dp of end padding because nothing follows it in the row.
    Row(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable {
                onClickRow(row.word, ArticleSearchType.SEARCH_SUGGEST)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_search_suggest),
            contentDescription = "",
            modifier = Modifier.padding(start = 16.dp)
        )
        Text(
            row.word,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
