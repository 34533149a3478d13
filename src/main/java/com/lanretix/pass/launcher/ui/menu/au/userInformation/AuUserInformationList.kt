/*
 * Shows a scrollable list of user-information menu rows taken from LiveData. AuUserInformationList
 * observes the LiveData and draws nothing until it holds a section. AuUserInformationContent then
 * lays out a top spacer, one AuUserInformationRow per entry, and an AuUserInformationDivider
 * between neighbours. Each row reports its clicks back with its row and index. The content also
 * calls the view callback for each row while it composes.
 */
package com.lanretix.pass.launcher.ui.menu.au.userInformation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.AuUserInformationContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

@Composable
fun AuUserInformationContent(
    sectionedRows: AuUserInformationContract.Section.SupportMenuSection,
    onViewInformationRow: (row: AuUserInformationContract.Section.SupportMenuRow, index: Int) -> Unit,
    onClickInformationRow: (row: AuUserInformationContract.Section.SupportMenuRow, index: Int) -> Unit,
) {
    // One inset is shared by rows and dividers, so the divider lines start and end level with the
    // row content.
    val horizontalPadding = 16.dp

    // The vertical scroll is on the whole column, so the spacer scrolls away with the rows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColor.MENU_BACKGROUND.getColor(isSystemInDarkTheme()))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(24.dp))

        // The index passed to both callbacks is the row's position in the rows list, starting at
        // 0.
        sectionedRows.rows.forEachIndexed { index, row ->
            AuUserInformationRow(
                horizontalPadding = horizontalPadding,
                sectionRow = row,
                placement = index,
                onClickInformationRow = onClickInformationRow,
            )

            // This call runs during composition, so it runs again each time this column
            // recomposes, not only once per row.
            onViewInformationRow(row, index)

            // Dividers go only between rows: for three rows, dividers follow indices 0 and 1 but
            // not 2.
            if (index != sectionedRows.rows.lastIndex) {
                AuUserInformationDivider(horizontalPadding = horizontalPadding)
            }
        }
    }
}

@Composable
fun AuUserInformationDivider(
    horizontalPadding: Dp,
) {
    // The row background sits behind the divider, so the padded gaps at each end show the row
    // colour rather than the menu background.
    Row(
        modifier = Modifier.background(
            color = AppColor.LIST_ROW_BACKGROUND.getColor(
                isSystemInDarkTheme()
            )
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Divider(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
            thickness = 0.5.dp,
        )
    }
}

@Composable
fun AuUserInformationList(
    rowsLiveData: MutableLiveData<AuUserInformationContract.Section.SupportMenuSection>,
    onViewInformationRow: (row: AuUserInformationContract.Section.SupportMenuRow, index: Int) -> Unit,
    onClickInformationRow: (row: AuUserInformationContract.Section.SupportMenuRow, index: Int) -> Unit,
) {
    // observeAsState starts as null when the LiveData has no value yet, so nothing is drawn until
    // a section arrives.
    rowsLiveData.observeAsState().value?.run {
        AuUserInformationContent(
            sectionedRows = this,
            onViewInformationRow = onViewInformationRow,
            onClickInformationRow = onClickInformationRow,
        )
    }
}

@Composable
fun AuUserInformationRow(
    horizontalPadding: Dp,
    sectionRow: AuUserInformationContract.Section.SupportMenuRow,
    placement: Int,
    onClickInformationRow: (row: AuUserInformationContract.Section.SupportMenuRow, index: Int) -> Unit,
) {
    // The modifier order matters: background and clickable come before padding, so the click area
    // covers the full 44dp-high width including the side insets.
    Row(
        modifier = Modifier
            .background(
                color = AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()),
            )
            .fillMaxWidth()
            .height(44.dp)
            .clickable { onClickInformationRow(sectionRow, placement) }
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            painter = painterResource(sectionRow.icon),
            contentDescription = "",
        )
        // A title that does not fit on one line is cut off with an ellipsis.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 16.dp)
                .wrapContentHeight(align = Alignment.Bottom),
            text = stringResource(sectionRow.title),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The row uses Start arrangement and no weights, so this trailing icon follows the end of
        // the title text rather than being pinned to the right edge.
        Icon(
            painter = painterResource(id = R.drawable.row_trailing_icon),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .height(12.dp)
                .padding(start = 16.dp),
            tint = ColorPalette.menuAllUserInfoIcOutside
        )
    }
}
