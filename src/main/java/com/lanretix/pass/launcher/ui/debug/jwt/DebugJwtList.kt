/*
 * Shows a scrollable debug list of JWT rows taken from LiveData. DebugJwtList reads the current
 * list from the LiveData and hands it to DebugJwtListContent. That function builds a LazyColumn
 * and picks a composable for each row by its subtype. Section rows only display a title. Item rows
 * also receive the click callback.
 */
package com.lanretix.pass.launcher.ui.debug.jwt

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.DebugJwtContract.DebugJwtRow
import com.lanretix.pass.launcher.ui.composable.AppColor

@Composable
fun DebugJwtList(
    rowsLiveData: LiveData<List<DebugJwtRow>>,
    onClickMenuRow: (DebugJwtRow.DebugJwtItem) -> Unit,
) {
    // observeAsState yields null until the LiveData holds a value, and the early return draws
    // nothing in that case; a newly posted list recomposes this function.
    val rows = rowsLiveData.observeAsState()
        .value ?: return
    DebugJwtListContent(rows = rows, onClickMenuRow = onClickMenuRow)
}

@Composable
private fun DebugJwtListContent(
    rows: List<DebugJwtRow>,
    onClickMenuRow: (DebugJwtRow.DebugJwtItem) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())),
    ) {
        // No key is given, so Compose tracks each row by its index; a reordered list reuses row
        // state by position, not by identity.
        items(
            count = rows.size,
        ) { index ->
            val row = rows[index]
            // Only item rows get onClickMenuRow, so tapping a section header does nothing.
            when (row) {
                is DebugJwtRow.DebugJwtSection -> DebugJwtSectionRow(row = row)
                is DebugJwtRow.DebugJwtItem -> DebugJwtItemRow(
                    row = row,
                    onClickMenuRow = onClickMenuRow,
                )
            }
        }
    }
}
