/*
 * Renders a scrollable list of notices from a LiveData section. It shows an empty-state title when
 * the section has no rows, and nothing while the section is null. AuNoticeList observes the
 * LiveData and picks the branch, AuNoticeListSection lays the rows out lazily, and AuNoticeRow
 * draws each card. Both callbacks pass unchanged down to each row and always receive the row with
 * its index in the list, so callers can tell which position was viewed or tapped.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import coil.compose.AsyncImage
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.AuNoticeListContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.menu.au.MenuAuEmptyContent

/**
 * The caller supplies the LiveData and both callbacks; the composable keeps no state of its own
 * beyond the observed value.
 */
@Composable
fun AuNoticeList(
    auNoticeListLiveData: LiveData<AuNoticeListContract.Section.AuNoticeListSection?>,
    onViewAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit,
    onClickAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit
) {
    // observeAsState is called without an initial value, so the state stays null until the
    // LiveData emits, and each later emission triggers recomposition.
    val sectionState = auNoticeListLiveData.observeAsState()
    val section = sectionState.value

    // A null section shows nothing at all, not the empty-state title; only a non-null section with
    // zero rows reaches that branch.
    if (section != null) {
        if (section.rows.isEmpty()) {
            MenuAuEmptyContent.showTitle(
                "お知らせが見つかりません"
            )
        } else {
            AuNoticeListSection(
                section = section,
                onViewAuNoticeRow = onViewAuNoticeRow,
                onClickAuNoticeRow = onClickAuNoticeRow
            )
        }
    }
}

@Composable
private fun AuNoticeListSection(
    section: AuNoticeListContract.Section.AuNoticeListSection,
    onViewAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit,
    onClickAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit
) {
    // The background is on a full-size Column, so the menu colour covers the whole area even when
    // there are too few rows to fill the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.MENU_BACKGROUND.getColor(isSystemInDarkTheme())),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        LazyColumn {
            val rows = section.rows
            // Rows are addressed by index only, with no item keys, so the index passed on as
            // placement is the row's current position in section.rows.
            items(
                count = rows.size,
                itemContent = {
                    AuNoticeRow(
                        auNotice = rows[it],
                        placement = it,
                        onViewAuNoticeRow = onViewAuNoticeRow,
                        onClickAuNoticeRow = onClickAuNoticeRow
                    )
                }
            )
        }
    }
}

@Composable
private fun AuNoticeRow(
    auNotice: AuNoticeListContract.AuNoticeRow,
    placement: Int,
    onViewAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit,
    onClickAuNoticeRow: (AuNoticeListContract.AuNoticeRow, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                top = if (placement == 0) 8.dp else 0.dp,
                end = 8.dp,
                bottom = 8.dp
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClickAuNoticeRow(auNotice, placement)
                }
                .background(
                    shape = RoundedCornerShape(4.dp),
                    color = AppColor.AU_NOTICE_LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme())
                )
                .padding(
                    top = 8.dp,
                    start = 8.dp,
                    end = 12.dp,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner Row holds the icon and texts; its 8dp end padding separates them from the
            // arrow, which SpaceBetween pushes to the far end.
            Row(
                modifier = Modifier
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is loaded asynchronously from iconUrl and kept at a fixed 24dp square
                // whatever the image's own size.
                AsyncImage(
                    model = auNotice.iconUrl,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Column(
                    modifier = Modifier.fillMaxWidth(0.95f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = auNotice.notificationText,
                        modifier = Modifier.padding(start = 10.dp),
                        fontFamily = AppFontFamily.fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme())
                    )
                    // The app name is drawn smaller, in a fixed palette gray that does not change
                    // with dark theme, unlike the notice text above it.
                    Text(
                        text = auNotice.appName,
                        modifier = Modifier.padding(start = 10.dp, top = 4.dp),
                        fontFamily = AppFontFamily.fontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 9.sp,
                        color = ColorPalette.gray
                    )
                }
            }
            Image(
                modifier = Modifier
                    .size(10.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = ""
            )
        }
        // Reports the row as viewed each time it is composed
        onViewAuNoticeRow(auNotice, placement)
    }
}
