/*
 * Draws a settings screen in Compose from four LiveData sources that the caller supplies.
 * PushSetting observes them as state and lists the rows only once they are non-null. It adds a
 * save button only when its flag is true, and always adds a LoadingLayout for the loading, error
 * and reload states. PushSettingContent turns each row into a lazy item: section rows become
 * headers, and setting rows become switches with a thin divider. Clicks are passed back through
 * the callbacks rather than handled here.
 */
package com.lanretix.pass.launcher.ui.pushsetting

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.PushSettingContract.PushSettingRow
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import com.lanretix.pass.launcher.ui.composable.OrangeBottomButton
import com.lanretix.pass.launcher.ui.composable.SwitchLayout

@Composable
fun PushSetting(
    rowsLiveData: LiveData<List<PushSettingRow>?>,
    isLoadingLiveData: LiveData<Boolean>,
    isShowBottomButtonLiveData: LiveData<Boolean>,
    isShowErrorLiveData: LiveData<Boolean>,
    onClickSettingRow: (PushSettingRow.SettingRow) -> Unit,
    onClickPostButton: () -> Unit,
    onClickReload: () -> Unit
) {
    // observeAsState with no initial value yields null until the LiveData emits, so each of these
    // four values can be null.
    val rows by rowsLiveData.observeAsState()
    val isLoading by isLoadingLiveData.observeAsState()
    val isShowBottomButton by isShowBottomButtonLiveData.observeAsState()
    val isShowError by isShowErrorLiveData.observeAsState()

    // While rows is null nothing is listed, but an empty list still creates an empty LazyColumn.
    rows?.let { rows ->
        PushSettingContent(rows, onClickSettingRow)
    }

    // The flag is compared with true so that a null flag, before any emission, hides the button.
    if (isShowBottomButton == true) {
        OrangeBottomButton(
            text = "変更した内容を保存する",
            textColor = ColorPalette.white,
            isEnabled = true,
            onClick = onClickPostButton
        )
    }

    // isLoading and isError are passed as they are, so they can be null before their LiveData
    // emit.
    LoadingLayout(
        isLoading = isLoading,
        isError = isShowError,
        onClickReload = onClickReload
    )
}

@Composable
private fun PushSettingContent(
    rows: List<PushSettingRow>,
    onClickSettingRow: (PushSettingRow.SettingRow) -> Unit
) {
    LazyColumn {
        // The loop runs while the lazy list scope is being built and adds one item per row in list
        // order. Items have no keys, so they are identified by position.
        rows.forEach { row ->
            when (row) {
                is PushSettingRow.SectionRow -> {
                    item {
                        PushSettingSectionRow(row)
                    }
                }
                is PushSettingRow.SettingRow -> {
                    item {
                        PushSettingSettingRow(row, onClickSettingRow)
                        // The divider sits inside the same item, so it appears under every setting
                        // row and never under a section header.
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

@Composable
private fun PushSettingSectionRow(row: PushSettingRow.SectionRow) {
    // row.title is a string resource id, resolved here.
    val rowSectionTitle = stringResource(row.title)

    // The fixed 48dp height combined with wrapContentHeight(CenterVertically) keeps the title
    // centred vertically within that band.
    Text(
        text = rowSectionTitle,
        modifier = Modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontMiddle,
        fontFamily = AppFontFamily.fontFamily,
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun PushSettingSettingRow(
    row: PushSettingRow.SettingRow,
    onClickSettingRow: (PushSettingRow.SettingRow) -> Unit
) {
    // checked comes straight from row.isEnabled. onClick hands the whole row back rather than a
    // new value, so the state shown depends on the rows the caller supplies.
    SwitchLayout(
        checked = row.isEnabled,
        textId = row.title,
        height = 51.dp,
        onClick = {
            onClickSettingRow(row)
        }
    )
}
