/*
 * Shows a notice list in Compose from three LiveData streams: the rows, a loading flag and an
 * error flag. NoticeList observes all three and picks between a lazy list of rows and an
 * empty-state message. It then always composes LoadingLayout after that content, whatever the rows
 * hold. Each row passes itself and its list index back to the caller, once when it is composed and
 * again when it is tapped.
 */
package com.lanretix.pass.launcher.ui.noticelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import coil.compose.rememberAsyncImagePainter
import com.lanretix.pass.launcher.entity.NoticeListViewContract
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.LoadingLayout

@Composable
fun NoticeEmptyText() {
    // The text fills the whole area so the row background covers it, then the wrapContent
    // modifiers centre the text inside that area both ways.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .wrapContentWidth()
            .wrapContentHeight(),
        text = "お知らせはありません",
        color = AppColor.NOTICE_EMPTY_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontLarge
    )
}

@Composable
fun NoticeList(
    rowsLiveData: LiveData<List<NoticeListViewContract.RowItem>>,
    isLoadingLiveData: LiveData<Boolean>,
    isShowErrorLiveData: LiveData<Boolean>,
    onViewNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
    onClickNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
    onClickReload: () -> Unit,
) {
    // With no initial value given, each state reads null until its LiveData first emits.
    val rowList = rowsLiveData.observeAsState()
    val isLoadingState = isLoadingLiveData.observeAsState()
    val isShowErrorState = isShowErrorLiveData.observeAsState()
    // While the rows are still null, neither the list nor the empty message is shown, so only
    // LoadingLayout appears. An empty but non-null list shows the message instead.
    rowList.value?.let { items ->
        if (items.isNotEmpty()) {
            NoticeListContent(
                rows = items,
                onViewNotice = onViewNotice,
                onClickNotice = onClickNotice,
            )
        } else {
            NoticeEmptyText()
        }
    }

    // The loading and error values are passed on as they are, and they may still be null.
    LoadingLayout(
        isLoading = isLoadingState.value,
        isError = isShowErrorState.value,
        onClickReload = onClickReload,
    )
}

@Composable
fun NoticeListContent(
    rows: List<NoticeListViewContract.RowItem>,
    onViewNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
    onClickNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
) {
    LazyColumn {
        // Each row and its divider form one lazy item. No key is given, so items are matched by
        // position; for example, inserting at index 0 shifts every later row's index by one.
        rows.forEachIndexed { index, row ->
            item {
                NoticeRow(row, index, onViewNotice, onClickNotice)
                // The 10dp side insets match the row's own start and end padding, so the divider
                // lines up with the row content.
                Divider(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        end = 10.dp,
                    ),
                    color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
                    thickness = 0.5.dp,
                )
            }
        }
    }
}

@Composable
fun NoticeRow(
    row: NoticeListViewContract.RowItem,
    index: Int,
    onViewNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
    onClickNotice: (NoticeListViewContract.RowItem, Int) -> Unit,
) {
    // Because clickable comes before padding, the padded edges of the row are part of the tap
    // area.
    Row(
        modifier = Modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .clickable(onClick = { onClickNotice(row, index) })
            .padding(
                start = 10.dp,
                top = 8.dp,
                end = 10.dp,
                bottom = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The painter loads the image from the URL asynchronously, and the image is fixed at a
        // 32dp square so the row height stays stable while it loads. The content description is
        // empty.
        Image(
            painter = rememberAsyncImagePainter(row.notice.imageUrl),
            contentDescription = "",
            modifier = Modifier
                .width(32.dp)
                .height(32.dp)
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title becomes an empty string. Long titles stop at three lines and end in an
            // ellipsis.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 10.dp, bottom = 8.dp)
                    .wrapContentHeight(Alignment.Bottom),
                text = row.notice.title ?: "",
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = Dimens.fontLarge,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.fontFamily,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 10.dp)
                    .wrapContentHeight(Alignment.Bottom),
                text = row.publishedAt,
                color = ColorPalette.gray,
                fontSize = Dimens.fontSmall,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
    // This callback runs in the composable body, not in an effect. It runs on every composition of
    // the row, such as a recomposition or scrolling back into view, so it can fire more than once
    // for the same row and index.
    onViewNotice(row, index)
}
