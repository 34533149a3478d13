/*
 * Renders a LiveData-backed section of service rows as a three-column grid of icon-and-title
 * tiles. AuServiceList observes the section and shows an empty-state title when the section has no
 * rows. Otherwise it hands the section to GridListSection, which lays out one ServiceRowItem per
 * row. Each tile reports itself through onViewAuServiceRow while it is composed and through
 * onClickAuServiceRow when tapped, both with the row's position in the list.
 */
package com.lanretix.pass.launcher.ui.menu.au.serviceList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import coil.compose.rememberAsyncImagePainter
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.AuServiceListContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.color
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.menu.au.MenuAuEmptyContent.Companion.showTitle

/**
 * Until the LiveData emits its first value, observeAsState yields null and nothing is drawn; a
 * section whose rows list is empty gets the title message instead of a grid.
 */
@Composable
fun AuServiceList(
    auServiceListLiveData: LiveData<AuServiceListContract.Section.AuServiceListSection>,
    onViewAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit,
    onClickAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit
) {
    val section by auServiceListLiveData.observeAsState()
    section?.let { auServiceList ->
        if (auServiceList.rows.isEmpty()) {
            showTitle(title = "auサービスが見つかりません")
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColor.MENU_BACKGROUND.getColor(isSystemInDarkTheme()))
            ) {
                GridListSection(
                    section = auServiceList,
                    onViewAuServiceRow = onViewAuServiceRow,
                    onClickAuServiceRow = onClickAuServiceRow
                )
            }
        }
    }
}

@Composable
private fun GridListSection(
    section: AuServiceListContract.Section.AuServiceListSection,
    onViewAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit,
    onClickAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColor.AU_SERVICE_LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
    ) {
        // This value sets the grid's fixed column count and is also used to work out each item's
        // grid row, so the two agree only while both read it; for example, index 4 with three
        // columns lands in grid row 1 and so gets the top spacing.
        val spanCount = 3
        LazyVerticalGrid(
            columns = GridCells.Fixed(spanCount),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        ) {
            // The index is passed twice: placement is the flat list position given to both
            // callbacks, while rowIndex is used only to choose the tile's top padding.
            itemsIndexed(section.rows) { index, row ->
                ServiceRowItem(
                    row = row,
                    placement = index,
                    rowIndex = index / spanCount,
                    onViewAuServiceRow = onViewAuServiceRow,
                    onClickAuServiceRow = onClickAuServiceRow
                )
            }
        }
    }
}

/**
 * Builds one tile: a 40dp icon loaded from row.iconUrl, then the title and a forward arrow side by
 * side, with the whole column acting as the click target.
 */
@Composable
private fun ServiceRowItem(
    row: AuServiceListContract.AuServiceRow,
    placement: Int,
    rowIndex: Int,
    onViewAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit,
    onClickAuServiceRow: (AuServiceListContract.AuServiceRow, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // Only grid rows after the first get top spacing
            .padding(top = (if (rowIndex == 0) 0 else 30).dp)
            .clickable { onClickAuServiceRow(row, placement) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is loaded asynchronously from the URL; contentDescription is null, so
        // accessibility services treat it as decorative.
        Image(
            painter = rememberAsyncImagePainter(row.iconUrl),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Row(
            modifier = Modifier.padding(
                start = 4.dp,
                top = 8.dp,
                end = 4.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill = false lets a long title shrink and ellipsize so the arrow keeps
            // its space, while a short title stays at its natural width rather than stretching
            // across the row.
            Text(
                text = row.title,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 2.dp),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            Icon(
                painter = painterResource(id = R.drawable.forward),
                contentDescription = null,
                tint = AppColor.MENU_ARROW.color
            )
        }
        // This call sits directly in the composable body, so it fires each time this tile is
        // composed or recomposed, including when the lazy grid composes it again after it scrolls
        // back into view; receivers must tolerate repeated calls for the same row and placement.
        onViewAuServiceRow(row, placement)
    }
}
