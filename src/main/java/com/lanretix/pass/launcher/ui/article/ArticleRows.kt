/*
 * Renders a scrolling list of rows in which each article list item is drawn as a normal article
 * item with a thin divider beneath it. When swiping is enabled, each article row sits in a
 * horizontal swipe container that slides the content left over a colored background holding a
 * button, settling at a closed, an opened or an over-swiped position. Swipe transitions and button
 * taps go to optional callbacks, each called with its own row. Every composed row is also reported
 * through onViewItem, and one remembered list state drives onScrolledLastItem.
 */
package com.lanretix.pass.launcher.ui.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.article.item.NormalArticleItem
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.OnScrolledLastItem
import kotlin.math.roundToInt

@Composable
fun ArticleRows(
    rows: List<TabListRowItem>,
    onViewItem: (row: TabListRowItem) -> Unit,
    onClickItem: (row: TabListRowItem) -> Unit,
    onScrolledLastItem: () -> Unit,
    isSwipeEnable: Boolean? = false,
    onSwipeOpened: ((TabListRowItem) -> Unit)? = null,
    onSwipeOver: ((TabListRowItem) -> Unit)? = null,
    onClickSwipeBackgroundButton: ((TabListRowItem) -> Unit)? = null

) {
    // The state is remembered so scroll position survives recomposition. The same instance goes to
    // the helper and to the LazyColumn, so the helper follows this list's scrolling.
    val listState = rememberLazyListState()
    listState.OnScrolledLastItem { onScrolledLastItem() }
    LazyColumn(state = listState) {
        // Keys fall back to 0 when articleId is null. contentType lets the lazy list reuse
        // compositions between rows of the same content type.
        items(
            count = rows.size,
            key = { rows[it].articleId ?: 0 },
            contentType = { rows[it].listItem?.contentType },
        ) { index ->
            val item = rows[index]
            // Rows with any other list item type draw nothing here, but they still reach
            // onViewItem below.
            if (item.listItem is ListItem.ArticleListItem) {
                // isSwipeEnable is nullable, and null is treated like false, so the row is drawn
                // without swipe handling.
                Swipeable(
                    enable = isSwipeEnable ?: false,
                    onSwipeOpened = { onSwipeOpened?.invoke(item) },
                    onSwipeOver = { onSwipeOver?.invoke(item) },
                    onClickSwipeBackgroundButton = {onClickSwipeBackgroundButton?.invoke(item)}
                ) {
                    Column {
                        NormalArticleItem(item, onClickItem)
                        ArticleRowsDivider()
                    }
                }
            }

            // This runs during composition for each row the LazyColumn composes, not only article
            // rows. It can fire again when a row recomposes or scrolls back into view.
            onViewItem(item)
        }
    }
}

@Composable
private fun ArticleRowsDivider() {
    // The box paints the row background behind the divider, so the 10dp side insets show the row
    // color rather than whatever lies beneath the list.
    Box(
        Modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
    ) {
        Divider(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
            thickness = 0.5.dp,
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme())
        )
    }
}

/**
 * Change [ArticleSwipeState] when swiped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Swipeable(
    enable: Boolean,
    onSwipeOpened: (() -> Unit)? = null,
    onSwipeOver: (() -> Unit)? = null,
    onClickSwipeBackgroundButton: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // When swiping is disabled, no swipe state is created and the content is shown unwrapped.
    if (enable.not()) {
        content()
        return
    }
    // confirmStateChange accepts every target state by returning true. It fires a callback as a
    // swipe is about to settle on OPENED or OVER_SWIPED, while settling back to INITIAL notifies
    // nobody.
    val swipeableState = rememberSwipeableState(
        initialValue = ArticleSwipeState.INITIAL,
        confirmStateChange = {
            when (it) {
                ArticleSwipeState.OPENED -> {
                    onSwipeOpened?.invoke()
                }

                ArticleSwipeState.OVER_SWIPED -> {
                    onSwipeOver?.invoke()
                }

                else -> Unit
            }
            true
        }
    )
    BoxWithConstraints {
        val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        val deleteWidthPx = with(LocalDensity.current) { Dimens.articleRowSwipeDeleteButtonWidth.toPx() }
        // Anchor offsets are in pixels. For example, a row 360dp wide at density 2 puts
        // OVER_SWIPED at 720px, and if the button width were 80dp, OPENED would sit at 160px.
        val anchors = mapOf(
            0f to ArticleSwipeState.INITIAL, // initial state
            deleteWidthPx to ArticleSwipeState.OPENED, // after open
            maxWidthPx to ArticleSwipeState.OVER_SWIPED // over swiped
        )
        // reverseDirection makes a leftward drag increase the swipe offset, so the positive
        // anchors correspond to dragging the row toward the start edge.
        Box(
            Modifier
                .background(Color.Black)
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true
                )
        ) {
            // This layer fills the container behind the content and aligns the button to the end
            // edge, which is the side uncovered as the content slides left.
            Box(
                Modifier
                    .matchParentSize()
                    .background(AppColor.ARTICLE_DELETE_BACKGROUND.getColor(isSystemInDarkTheme()))
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Box(
                    modifier = Modifier
                        .width(Dimens.articleRowSwipeDeleteButtonWidth)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // clickable comes before padding, so the 8dp padding is part of the tap
                    // target.
                    Text(
                        "削除",
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable { onClickSwipeBackgroundButton?.invoke() }
                            .padding(8.dp),
                        color = ColorPalette.white,
                        fontSize = Dimens.fontMiddle,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFontFamily.fontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The offset is negated so a positive swipe offset moves the content left. It is read
            // inside the offset lambda, so a drag moves this layer without recomposing it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .offset {
                        IntOffset(
                            -swipeableState.offset.value.roundToInt(),
                            0
                        )
                    }
            ) {
                content()
            }
        }
    }
}
