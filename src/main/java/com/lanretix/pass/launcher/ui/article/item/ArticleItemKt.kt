/*
 * Draws one article row in a list as a Compose row, with a thumbnail on the left and the title,
 * feed name and optional date on the right. The row's layout type on the row item sets the row
 * height, thumbnail size and title line limit, so one composable serves several cell sizes. Read
 * state, video flag, duration and date visibility from the same row item pick colors and decide
 * which parts appear. Taps, when a handler is given, pass the whole row item back to the caller.
 */
package com.lanretix.pass.launcher.ui.article.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

@Composable
fun NormalArticleItem(rowItem: TabListRowItem, onClick: ((TabListRowItem) -> Unit)? = null) {
    // Rows whose list item is not an article emit nothing, so a mixed list can call this for every
    // row without a crash.
    val articleListItem = rowItem.listItem as? ListItem.ArticleListItem ?: return

    val rowModifier: Modifier = Modifier.fillMaxWidth()
        .height(dimensionResource(rowItem.cellLayoutType.layoutHeightResourceId))
        .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))

    // The click handler is attached only when one is supplied, so a null handler leaves the row
    // without click handling or ripple; the callback gets the outer row item, not the unwrapped
    // article.
    val clickableModifier: Modifier =
        if (onClick != null) rowModifier.clickable { onClick(rowItem) } else rowModifier

    Row(modifier = clickableModifier) {
        // Bottom-start alignment pins the video badge to the thumbnail's lower-left; the badge's
        // start 10dp and bottom 8dp padding match the image's own padding, so it sits on the
        // picture's corner.
        Box(
            contentAlignment = Alignment.BottomStart
        ) {

            // Coil loads the thumbnail URL asynchronously and remembers the painter across
            // recompositions, so the image area stays blank until loading completes.
            val painter = rememberAsyncImagePainter(articleListItem.content.topThumbnailURL)

            Image(
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 8.dp,
                        bottom = 8.dp,
                    )
                    .width(dimensionResource(rowItem.cellLayoutType.imageWidthResourceId))
                    .height(dimensionResource(rowItem.cellLayoutType.imageHeightResourceId)),
                painter = painter,
                contentDescription = ""
            )

            // Video overlay with play icon and duration on the thumbnail's bottom-left corner
            if (rowItem.hasVideo) {
                // The 45dp minimum width keeps the badge a steady size when the duration text is
                // short or empty.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 45.dp)
                        .padding(
                            start = 10.dp,
                            bottom = 8.dp
                        )
                        .background(Color(0x4D000000))
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_video),
                        contentDescription = "",
                        modifier = Modifier.padding(4.dp)
                    )
                    // A null duration shows as empty text, so the badge still appears with only
                    // its icon.
                    Text(text = rowItem.duration ?: "", modifier = Modifier.padding(end = 2.dp, bottom = 1.dp),
                        color = ColorPalette.white, fontSize = Dimens.fontMicro, fontWeight = FontWeight.Normal,
                        fontFamily = AppFontFamily.fontFamily)
                }
            }
        }

        Column(
            modifier = Modifier.padding(
                start = 8.dp,
                top = 8.dp,
                end = 10.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            // Because this is a when expression with only true and false branches, it compiles
            // only if isRead is a non-null Boolean; read articles get the dimmed title color,
            // unread ones the normal text color, each chosen for the current dark or light theme.
            val titleColor = when (rowItem.isRead) {
                true -> AppColor.ARTICLE_ALREADY_READ_TITLE.getColor(isSystemInDarkTheme())
                false -> AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme())
            }

            // The weight of 1 gives the title all column height left after the fixed 20dp footer
            // row, so the footer stays at the bottom and a long title is cut with an ellipsis at
            // the layout type's line limit.
            Text(
                text = rowItem.title.get() ?: "",
                modifier = Modifier.wrapContentHeight(Alignment.CenterVertically).weight(1f),
                color = titleColor,
                fontSize = Dimens.fontSmall,
                fontWeight = FontWeight.Bold,
                fontFamily= AppFontFamily.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = rowItem.cellLayoutType.textMaxLines,
                style = LocalTextStyle.current.copy(letterSpacing = 0.013.sp, lineHeight = 20.sp)
            )

            // A fixed 20dp height keeps the footer line the same size whether or not the date is
            // shown.
            Row(modifier = Modifier.height(20.dp)) {
                // The weighted feed name takes the leftover width, so the date keeps its full
                // width and the feed name is ellipsized first.
                Text(text = rowItem.feedName.get() ?: "", modifier = Modifier.wrapContentHeight().weight(1f),
                    color = ColorPalette.gray, fontSize = Dimens.fontCaption, fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)

                // When showDate is false the date is left out, and the feed name expands across
                // the whole footer width.
                if (rowItem.showDate.get()) {
                    Text(
                        text = rowItem.publishedAt.get() ?: "",
                        modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(start = 8.dp),
                        color = ColorPalette.gray,
                        fontSize = Dimens.fontCaption,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
