/*
 * Draws a city picker from three LiveData streams: the row list, a loading flag and an error. Each
 * stream is observed as Compose state, so any new value recomposes the screen. The list is drawn
 * whenever rows are non-null, and a loading or retry layout is added when loading is on or a load
 * error is set. Row taps and retry taps go back to the caller through the two callbacks.
 */
package com.lanretix.pass.launcher.ui.areasetting

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.AreaSettingContract
import com.lanretix.pass.launcher.entity.CitySelectionContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.LoadingLayout

@Composable
fun CitySelection(
    rowsLiveData: LiveData<List<CitySelectionContract.CitySelectionRowItem>?>,
    isLoadingLiveData: LiveData<Boolean?>,
    errorLiveData: LiveData<AreaSettingContract.AreaSettingError?>,
    onClickRow: (CitySelectionContract.CitySelectionRowItem) -> Unit,
    onClickRetry: () -> Unit
) {
    val rows by rowsLiveData.observeAsState()
    val isLoading by isLoadingLiveData.observeAsState()
    val error by errorLiveData.observeAsState()
    // While the rows value is null, no list is composed at all, not even an empty one.
    rows?.let { CitySelectionContent(it, onClickRow) }
    // A null loading flag counts as not loading, and error values other than Load never bring up
    // this layout.
    if (isLoading == true || error == AreaSettingContract.AreaSettingError.Load) {
        LoadingLayout(
            isLoading = isLoading,
            isError = error == AreaSettingContract.AreaSettingError.Load,
            onClickReload = onClickRetry
        )
    }
}

@Composable
private fun CitySelectionContent(
    rows: List<CitySelectionContract.CitySelectionRowItem>,
    onClickRow: (CitySelectionContract.CitySelectionRowItem) -> Unit
) {
    LazyColumn {
        // Each row becomes its own lazy item. Rows of any subtype other than the two checked below
        // add no item.
        rows.forEach { row ->
            if (row is CitySelectionContract.CitySelectionRowItem.CityRowItem) {
                item {
                    // The click hands back the whole row item, not only its city.
                    AreaSettingRow(row.city.name) { onClickRow(row) }
                    // Every item ends with a 0.5 dp divider whose color follows the system dark
                    // theme.
                    Divider(
                        color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                        thickness = 0.5.dp
                    )
                }
            } else if (row is CitySelectionContract.CitySelectionRowItem.SectionRowItem) {
                item {
                    AreaSettingSection(title = row.title)
                    Divider(
                        color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                        thickness = 0.5.dp
                    )
                }
            }
        }
    }
}
