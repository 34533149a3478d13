/*
 * Renders the debug menu as a scrolling list whose rows come from a LiveData, and draws each row
 * with the composable that matches its DebugMenuRow subtype. Taps and switch changes are not
 * handled here. They are passed back through the two callbacks, so the caller owns any resulting
 * state change.
 */
package com.lanretix.pass.launcher.ui.debug

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.DebugContract.DebugMenuRow
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.Dimens

@Composable
fun DebugMenuList(
    rowsLiveData: LiveData<List<DebugMenuRow>>,
    onClickMenuRow: (DebugMenuRow) -> Unit,
    onCheckedChangeSwitchRow: (DebugMenuRow.SwitchRow, Boolean) -> Unit
) {
    // Recomposes whenever the LiveData emits. The value is null until the first emission, so
    // nothing is drawn before then.
    val rows by rowsLiveData.observeAsState()
    rows?.let{
        DebugMenuListContent(
            rows = it,
            onClickMenuRow = onClickMenuRow,
            onCheckedChangeSwitchRow = onCheckedChangeSwitchRow
        )
    }
}

@Composable
private fun DebugMenuListContent(
    rows: List<DebugMenuRow>,
    onClickMenuRow: (DebugMenuRow) -> Unit,
    onCheckedChangeSwitchRow: (DebugMenuRow.SwitchRow, Boolean) -> Unit
) {
    // The bottom padding leaves a gap the height of Dimens.actionBarSize after the last row.
    LazyColumn(
        modifier = Modifier.background(AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())).padding(bottom = Dimens.actionBarSize)
    ) {
        // Row types other than the four matched here render nothing and take no space in the list.
        itemsIndexed(rows) { _, menuRow ->
            when (menuRow) {
                is DebugMenuRow.SectionRow -> DebugMenuSectionRow(menuRow.title)
                is DebugMenuRow.SettingRow -> DebugMenuTextRow(menuRow, onClickMenuRow)
                is DebugMenuRow.SwitchRow -> DebugMenuSwitchRow(menuRow, onCheckedChangeSwitchRow)
                is DebugMenuRow.SettingFlowTextRow -> DebugMenuFlowTextRow(menuRow, onClickMenuRow)
                else -> {}
            }
        }
    }
}
