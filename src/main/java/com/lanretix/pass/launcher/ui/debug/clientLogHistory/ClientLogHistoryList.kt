/*
 * Renders a debug list of client log history rows from LiveData: the outer composable observes the
 * rows and the filter text as Compose state and hands the unwrapped values to the content
 * composable, which stacks a search row above a lazily built list. Nothing is drawn until the rows
 * LiveData holds a non-null list, while a null filter text is passed through unchanged. Edits to
 * the filter only leave through the callback, and the list shows exactly the rows the LiveData
 * delivers.
 */
package com.lanretix.pass.launcher.ui.debug.clientLogHistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.ClientLogHistoryContract
import com.lanretix.pass.launcher.entity.ClientLogHistoryContract.ClientLogHistoryRow.ClientLogEntryRow
import com.lanretix.pass.launcher.ui.composable.ColorPalette

@Composable
fun ClientLogHistoryList(
    rowsLiveData: LiveData<List<ClientLogHistoryContract.ClientLogHistoryRow>?>,
    onClickRow: ((ClientLogEntryRow) -> Unit),
    filterTextLiveData: LiveData<String?>,
    onChangeFilterText: (String) -> Unit
) {
    // observeAsState turns each new LiveData value into a recomposition, and its value stays null
    // until the LiveData has emitted something.
    val rows = rowsLiveData.observeAsState()
    val filterText = filterTextLiveData.observeAsState()
    val rowsUnwrapped = rows.value
    // A null rows value, whether not yet emitted or emitted as null, hides the whole screen,
    // including the search row, not just the list.
    if (rowsUnwrapped != null) {
        ClientLogHistoryListContent(rowsUnwrapped, onClickRow, filterText.value, onChangeFilterText)
    }
}

@Composable
fun ClientLogHistoryListContent(
    rows: List<ClientLogHistoryContract.ClientLogHistoryRow>,
    onClickRow: ((ClientLogEntryRow) -> Unit),
    filterText: String?,
    onChangeFilterText: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(ColorPalette.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ClientLogHistorySearchRow(
            filterText = filterText,
            onChangeFilterText = onChangeFilterText
        )

        LazyColumn {
            // Only ClientLogEntryRow items get a visible row, but the divider is drawn for every
            // item, so any other kind of row shows up as a bare 1 dp line.
            itemsIndexed(rows) { _, row ->
                if (row is ClientLogEntryRow) {
                    ClientLogHistoryRow(
                        clientLogHistoryRow = row,
                        onClickRow = onClickRow
                    )
                }
                Divider(
                    color = ColorPalette.debugClientLogHistoryDivider,
                    thickness = 1.dp
                )
            }
        }
    }
}
