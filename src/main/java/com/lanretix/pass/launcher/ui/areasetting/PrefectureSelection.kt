/*
 * Shows a scrollable list of prefecture rows and section headers, with a loading or error layout
 * driven by two more LiveData flags. PrefectureSelection observes each LiveData as Compose state,
 * so any new value recomposes the screen. It then passes the rows to PrefectureSelectionContent.
 * Prefecture taps and the reload action go back through the caller's callbacks.
 */
package com.lanretix.pass.launcher.ui.areasetting

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract.PrefectureSelectionRowItem
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract.PrefectureSelectionRowItem.PrefectureRowItem
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract.PrefectureSelectionRowItem.SectionRowItem
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.LoadingLayout

@Composable
fun PrefectureSelection(
    rowsLiveData: LiveData<List<PrefectureSelectionRowItem>>,
    isLoadingLiveData: LiveData<Boolean>,
    isShowErrorLiveData: LiveData<Boolean>,
    onClickRow: (PrefectureSelectionRowItem) -> Unit,
    onClickReload: () -> Unit
){
    val rows = rowsLiveData.observeAsState()
    val isLoading = isLoadingLiveData.observeAsState()
    val isShowError = isShowErrorLiveData.observeAsState()

    // Until the rows LiveData has emitted, no list is drawn, but the loading layout below is still
    // composed.
    rows.value?.let {
        PrefectureSelectionContent(
            rows = it,
            onClickRow = onClickRow
        )
    }
    // The flags are passed as nullable values, so before the first emission both are null.
    LoadingLayout(
        isLoading = isLoading.value,
        isError = isShowError.value,
        onClickReload = onClickReload,
    )
}

@Composable
private fun PrefectureSelectionContent(
    rows: List<PrefectureSelectionRowItem>,
    onClickRow: (PrefectureSelectionRowItem) -> Unit
){
    LazyColumn{
        // Each matching item becomes its own lazy item with a divider under it, and items of any
        // other subtype are skipped.
        rows.forEach { item ->
            if (item is PrefectureRowItem) {
                item {
                    // Only prefecture rows react to taps, and the whole row item is handed back,
                    // not just its prefecture.
                    AreaSettingRow(
                        title = item.prefecture.name,
                        onClick = { onClickRow(item) }
                    )
                    Divider(
                        color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                        thickness = 0.5.dp
                    )
                }

            }
            if (item is SectionRowItem) {
                item {
                    // The title is a string resource id resolved during composition.
                    AreaSettingSection(stringResource(item.titleRes))
                    Divider(
                        color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                        thickness = 0.5.dp
                    )
                }
            }
        }
    }
}
