/*
 * Shows a district-picking list from two LiveData sources: a nullable list of row items and a
 * nullable loading flag. Each is observed as Compose state, so a new value recomposes the screen.
 * The rows go to a lazy column that turns each row variant into its own item, and a loading layout
 * is added whenever the flag is true. Taps on district rows and current-location rows send the
 * tapped item back through the caller's onClickRow.
 */
package com.lanretix.pass.launcher.ui.areasetting

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.DistrictSelectionContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.LoadingLayout

@Composable
fun DistrictSelection(
    rowsLiveData: LiveData<List<DistrictSelectionContract.DistrictSelectionRowItem>?>,
    onClickRow: (DistrictSelectionContract.DistrictSelectionRowItem) -> Unit,
    isLoadingLiveData: LiveData<Boolean?>,
) {
    // observeAsState gives null until the LiveData first emits, so rows and isLoading both start
    // out null.
    val rows by rowsLiveData.observeAsState()
    val isLoading by isLoadingLiveData.observeAsState()


    // If rows is null, no list is emitted at all. An empty list still emits a LazyColumn, but it
    // has no items.
    rows?.let { rows ->
        DistrictSelectionContent(
            rows = rows,
            onClickRow = onClickRow,
        )
    }
    // The check is against true because isLoading is nullable, so null and false both hide the
    // loading layout. The loading layout can appear alongside the list rather than replacing it.
    if (isLoading == true) {
        LoadingLayout(isLoading, false) {}
    }

}

@Composable
fun DistrictSelectionContent(
    rows: List<DistrictSelectionContract.DistrictSelectionRowItem>,
    onClickRow: (DistrictSelectionContract.DistrictSelectionRowItem) -> Unit,
) {

    // Each row item becomes a separate lazy item, in list order. No keys are given, so items are
    // identified by their position.
    LazyColumn {
        rows.forEach { rowItem ->
            when (rowItem) {
                is DistrictSelectionContract.DistrictSelectionRowItem.SectionRowItem -> {
                    item {
                        AreaSettingSection(
                            stringResource(rowItem.titleRes)
                        )
                        // Every variant built inline here ends with the same half-dp divider,
                        // whose colour depends on the system dark theme.
                        Divider(
                            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                            thickness = 0.5.dp
                        )
                    }
                }

                is DistrictSelectionContract.DistrictSelectionRowItem.DistrictRowItem -> {
                    item {
                        AreaSettingRow(
                            title = rowItem.district.name,
                            onClick = { onClickRow(rowItem) },
                        )
                        Divider(
                            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                            thickness = 0.5.dp
                        )
                    }
                }

                is DistrictSelectionContract.DistrictSelectionRowItem.CurrentSettingCityAreaRowItem -> {
                    item {
                        CurrentSettingRow(
                            currentSetting = rowItem.title
                        )
                        Divider(
                            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                            thickness = 0.5.dp,
                        )
                    }
                }

                is DistrictSelectionContract.DistrictSelectionRowItem.CurrentSettingCurrentLocationRowItem -> {
                    // These two variants use fixed content lambdas that receive no row data and no
                    // click handler, so no fields of these items are read here.
                    item(content = DistrictSelectionComposables.lambda1)
                }

                is DistrictSelectionContract.DistrictSelectionRowItem.CurrentLocationSectionItem -> {
                    item(content = DistrictSelectionComposables.lambda2)
                }

                is DistrictSelectionContract.DistrictSelectionRowItem.CurrentLocationRowItem -> {

                    item {
                        // Like district rows, this reports the tapped item itself through
                        // onClickRow.
                        CurrentLocationSettingRow(
                            onClick = { onClickRow(rowItem) }
                        )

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
